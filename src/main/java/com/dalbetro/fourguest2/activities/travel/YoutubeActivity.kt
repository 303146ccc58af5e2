/*
 * Shows a single YouTube video chosen by a URL in the "YT_URL" extra, inside the YouTube player
 * view. onCreate starts player initialization with the API key, then extracts the video id into
 * video. The activity finishes when the extra is missing, when the URL yields no id, or when
 * parsing throws. When the player reports success, onInitializationSuccess cues and plays the
 * stored id, so the id must already be set when that callback arrives.
 */
package com.dalbetro.fourguest2.activities.travel

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.databinding.ActivityYoutubeBinding

class YoutubeActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {

    private lateinit var binding: ActivityYoutubeBinding
    private var video: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // This activity is passed as the listener, so the result of initialization arrives through
        // onInitializationSuccess or onInitializationFailure.
        binding.youtubeView.initialize(getString(R.string.api_key), this)

        val extras = intent.extras ?: return

        if (extras.containsKey("YT_URL")) {
            try {
                val uri = Uri.parse(intent.getStringExtra("YT_URL"))
                val lastPath = uri.lastPathSegment
                // The video id comes from the "v" parameter or, for short links, the 11-character last path segment
                video = when {
                    !uri.getQueryParameter("v").isNullOrEmpty() -> uri.getQueryParameter("v")
                    // For example, a path ending in "/abc123DEF45" has an 11-character last
                    // segment, which is then taken as the id.
                    lastPath!!.length == 11 -> lastPath
                    else -> {
                        finish()
                        return
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while parsing the URL closes the activity instead of
                // propagating.
                finish()
            }
        } else finish()
    }

    override fun onInitializationSuccess(
            provider: YouTubePlayer.Provider,
            player: YouTubePlayer,
            wasRestored: Boolean
    ) {
        // A restored player keeps its own state, so the video is cued only on a fresh start, and
        // only when an id was found.
        if (!wasRestored && !video.isNullOrBlank()) {
            player.cueVideo(video)
            player.play()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onInitializationFailure(
            provider: YouTubePlayer.Provider,
            errorReason: YouTubeInitializationResult
    ) {
    }

}
