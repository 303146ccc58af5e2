/*
 * Plays one video attachment passed in the launching intent, either from a file on the device or
 * from a URI fetched asynchronously. onCreate and onNewIntent both pass the intent to
 * handleIntent, which sets the source and attaches playback controls, and onStart then starts
 * playback.
 */
package com.dalbetro.fourguest2.activities.travel

import android.content.Intent
import android.os.Bundle
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.dalbetro.fourguest2.databinding.ActivityVideoBinding
import com.dalbetro.fourguest2.models.Attachment

class VideoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    private fun handleIntent(intent: Intent) {
        // Without the attachment extra the player is left as it was, so a later intent lacking it
        // keeps the current video.
        if (!intent.hasExtra(EXTRA_ATTACHMENTS_VIDEO)) return
        val fileRef = intent.getParcelableExtra<Attachment>(EXTRA_ATTACHMENTS_VIDEO)
        // Play the local copy when present, otherwise stream from storage
        if (fileRef.isDownloaded(this)) {
            val uriLocal = fileRef.getLocalFile(this)
            binding.videoView.setVideoPath(uriLocal.path)
        } else {
            // The URI comes back later through the listener, so the view has no source until the
            // request succeeds.
            fileRef.docRef().downloadUrl.addOnSuccessListener { uri ->
                binding.videoView.setVideoURI(uri)
            }
        }
        val mc = MediaController(this)
        mc.setAnchorView(binding.videoView)
        binding.videoView.setMediaController(mc)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onStart() {
        super.onStart()
        binding.videoView.start()
    }
}
