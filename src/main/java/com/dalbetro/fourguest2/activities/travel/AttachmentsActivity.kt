/*
 * Lists the attachments passed in the Intent and opens the one tapped through openAttachment, a
 * top-level function that any AppCompatActivity can call with its own progress view. viewFile is
 * the last step for files the app does not show itself: it turns the local copy into a content URI
 * and asks the system for a viewer by MIME type.
 */
package com.dalbetro.fourguest2.activities.travel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.adapter.travel.AttachmentsAdapter
import com.dalbetro.fourguest2.databinding.ActivityAttachmentsBinding
import com.dalbetro.fourguest2.interfaces.AttachmentListener
import com.dalbetro.fourguest2.models.Attachment
import java.io.File
import java.util.Locale

/**
 * Key under which the caller passes the ArrayList of Attachment to this screen.
 */
const val EXTRA_ATTACHMENTS_GENERAL = "EXTRA_ATTACHMENTS_GENERAL"
/**
 * Key for the single Attachment given to VideoActivity.
 */
const val EXTRA_ATTACHMENTS_VIDEO = "EXTRA_ATTACHMENTS_VIDEO"

class AttachmentsActivity : AppCompatActivity(), AttachmentListener {

    private lateinit var binding: ActivityAttachmentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttachmentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.attachments)

        // Without the extra the screen shows an empty list.
        val attachments = intent.getParcelableArrayListExtra<Attachment>(EXTRA_ATTACHMENTS_GENERAL) ?: arrayListOf()
        val adapter = AttachmentsAdapter(attachments)
        adapter.setAttachmentListener(this)
        binding.attachmentsRecycler.adapter = adapter
    }

    override fun attachmentSelected(attachment: Attachment, progress: View) {
        openAttachment(this, attachment, progress)
    }
}

/**
 * Images, videos and YouTube links open in the app's own screens. Any other file is downloaded
 * once to its local copy, with [progress] shown meanwhile, and handed to an app that views it.
 */
fun openAttachment(activity: AppCompatActivity, attachment: Attachment, progress: View) {
    when (attachment.type) {
        Attachment.IMAGE -> activity.startActivity(
            Intent(activity, ImagesActivity::class.java)
                .putStringArrayListExtra(ImagesActivity.EXTRA_IMAGES_REFS, arrayListOf(attachment.path))
                .putExtra(ImagesActivity.EXTRA_DOWNLOADABLE, true)
        )
        Attachment.VIDEO -> activity.startActivity(
            Intent(activity, VideoActivity::class.java).putExtra(EXTRA_ATTACHMENTS_VIDEO, attachment)
        )
        Attachment.YOUTUBE -> activity.startActivity(
            Intent(activity, YoutubeActivity::class.java).putExtra("YT_URL", attachment.path)
        )
        else -> {
            val file = attachment.getLocalFile(activity)
            // An existing local copy is opened directly, with no network call and no progress
            // view.
            if (attachment.isDownloaded(activity)) {
                viewFile(activity, file)
                return
            }
            progress.visibility = View.VISIBLE
            // The parent directories are created first, since the download writes straight into
            // this file.
            file.parentFile?.mkdirs()
            attachment.docRef().getFile(file).addOnCompleteListener { task ->
                progress.visibility = View.GONE
                if (task.isSuccessful) {
                    viewFile(activity, file)
                } else {
                    // A partial copy would count as downloaded next time.
                    file.delete()
                    Toast.makeText(activity, R.string.error_attachment_download, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}

private fun viewFile(activity: AppCompatActivity, file: File) {
    // FileProvider only serves files for an authority that matches a provider declared in the
    // manifest.
    val uri = FileProvider.getUriForFile(activity, "com.dalbetro.calosirteviaggi.provider", file)
    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT)) ?: "*/*"
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, type)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(activity, R.string.error_no_app, Toast.LENGTH_LONG).show()
    }
}
