/*
 * Shows a swipeable pager of Firebase Storage images whose paths arrive as intent extras, and can
 * save the image on screen into a folder named after the app on external storage. onCreate builds
 * refs once, and both the adapter and download read it, so a pager position always maps to the
 * same reference. On API 23+, download without write permission requests it with code 4234 and
 * returns; onRequestPermissionsResult calls download again once that permission is granted.
 */
package com.dalbetro.fourguest2.activities.travel

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.adapter.ImagesAdapter
import com.dalbetro.fourguest2.databinding.ActivityImagesBinding
import java.io.File

class ImagesActivity : AppCompatActivity() {
    private lateinit var binding: ActivityImagesBinding

    /**
     * Indexed by pager position, so refs[currentItem] is the image on screen.
     */
    lateinit var refs: List<StorageReference>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields an empty list, so the pager has no pages.
        val imagesRefs = intent.getStringArrayListExtra(EXTRA_IMAGES_REFS) ?: emptyList()
        val initialPosition = intent.getIntExtra(EXTRA_INITIAL_POSITION, 0)
        val isDownloadable = intent.getBooleanExtra(EXTRA_DOWNLOADABLE, false)

        refs = imagesRefs.map { FirebaseStorage.getInstance().getReference(it) }

        val adapter = ImagesAdapter(refs, true, null, null)

        binding.imagesPager.adapter = adapter
        binding.imagesTabLayout.setupWithViewPager(binding.imagesPager)
        // Passing false jumps straight to the start page with no scroll animation from page 0.
        binding.imagesPager.setCurrentItem(initialPosition, false)

        binding.imagesCloseBtn.setOnClickListener { finish() }

        // The button shows only when the caller passes EXTRA_DOWNLOADABLE as true, since the
        // default is false.
        binding.imagesDownloadBtn.visibility = if (!isDownloadable) View.GONE else View.VISIBLE
        binding.imagesDownloadBtn.setOnClickListener { download() }
    }

    private fun download() {
        // On API 23+ the write permission has to be granted at runtime first;
        // the download is retried from onRequestPermissionsResult.
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> Unit
            isPermissionGranted() -> Unit
            else -> {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 4234)
                return
            }
        }

        // The page is read when download runs, which may be after the permission dialog, so the
        // saved image is the one shown at that moment.
        val imgRef = refs[binding.imagesPager.currentItem]
        val fileName = imgRef.name
        val folder = File(
            Environment.getExternalStorageDirectory(), getString(R.string.app_name))

        if (!folder.exists()) {
            folder.mkdirs()
        }

        val newImage = File(folder, fileName)

        imgRef.getFile(newImage).addOnCompleteListener { res ->
            if (res.isSuccessful) {
                // The scan adds the new file to the media index so other apps can list it.
                MediaScannerConnection.scanFile(this, arrayOf(newImage.path), arrayOf("image/*"), null)
                Toast.makeText(this, getString(R.string.success_image_downloaded, fileName), Toast.LENGTH_LONG).show()
            } else {
                res.exception?.printStackTrace()
                Toast.makeText(this, getString(R.string.error_image_download, fileName), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun isPermissionGranted(): Boolean {
        val writePermissionResult = ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return writePermissionResult == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // The grant array is not read; permission is checked again instead, and a denial does
            // nothing.
            4234 -> if (isPermissionGranted()) {
                download()
            }
        }
    }

    companion object {

        const val EXTRA_INITIAL_POSITION = "extra_initial_position"
        const val EXTRA_IMAGES_REFS = "extra_images_refs"
        const val EXTRA_DOWNLOADABLE = "extra_downloadable"
    }
}
