/*
 * Base activity that lets subclasses get a photo from the camera or the gallery and receive it
 * through onPhotoSelected. takePhoto first checks camera and storage permissions and runs itself
 * again from onRequestPermissionsResult once they are granted, then shows a three-item dialog. The
 * camera branch writes to a temporary file exposed through a FileProvider and keeps its Uri in
 * imageUri, which survives recreation through the saved instance state. onActivityResult tells the
 * camera and gallery results apart by request code and forwards the Uri.
 */
package com.dalbetro.fourguest2.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.dalbetro.fourguest2.R
import java.io.File
import java.io.IOException

abstract class BasePickPhotoActivity: AppCompatActivity() {
    /**
     * Content Uri of the file the camera writes into; it is set when a capture intent is launched
     * and read back when result 9999 arrives.
     */
    private var imageUri: Uri? = null

    // Kept across recreation, which can happen while the camera app is open.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("imageUri", imageUri)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        imageUri = savedInstanceState.getParcelable("imageUri")
    }

    /**
     * Both permissions must be granted; one alone counts as not granted and leads to a new
     * request.
     */
    private fun isPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        // grantResults is ignored and the current state is checked again, so if either permission
        // was denied the dialog never opens.
        if (requestCode == 123456 && isPermissionGranted()) {
            takePhoto()
        }
    }

    fun takePhoto() {
        // Runtime permissions exist only from API 23; older versions grant them at install time,
        // so the check is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermissionGranted()) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE), 123456)
            return
        }

        val takePhoto = getString(R.string.takePhoto)
        val chooseFromLibr = getString(R.string.fromLibrary)
        val cancel = getString(R.string.cancel)

        // The choice is matched below by its text rather than its index, so the three strings must
        // stay distinct.
        var items: Array<CharSequence> = arrayOf(takePhoto, chooseFromLibr, cancel)

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.addPhoto)
        builder.setItems(items) { di, i ->

            when {
                items[i] == takePhoto -> {
                    // Seconds since the epoch serve as the file prefix; createTempFile adds random
                    // digits, so two photos taken in the same second still get different names.
                    val timeStamp = (System.currentTimeMillis() / 1000).toString()
                    val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    var photoFile : File? = null
                    try {
                        photoFile = File.createTempFile(timeStamp, ".jpg", storageDir)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // On IOException the choice is dropped silently and no camera opens.
                    if (photoFile == null)
                        return@setItems

                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // If the device has no capture activity, nothing happens and imageUri keeps
                    // its previous value.
                    if (intent.resolveActivity(packageManager) != null) {
                        imageUri = FileProvider.getUriForFile(
                            this@BasePickPhotoActivity,
                            "com.dalbetro.calosirteviaggi.provider", photoFile
                        )
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri!!)
                        startActivityForResult(intent, 9999)
                    }
                }
                items[i] == chooseFromLibr -> {
                    val intent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    startActivityForResult(intent, 9998)
                }
                items[i] == cancel -> {
                    di.dismiss()
                }
            }
        }
        builder.show()
    }

    abstract fun onPhotoSelected(uri: Uri)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_CANCELED and any other non-OK code end here, so onPhotoSelected is not called.
        if (resultCode != Activity.RESULT_OK)
            return

        when (requestCode) {
            9998 -> {

                val selectedImageUri = data?.data
                selectedImageUri ?: return

                onPhotoSelected(selectedImageUri)
            }
            9999 -> {

                // The camera returns no data when EXTRA_OUTPUT is set, so the Uri stored before
                // launch, possibly restored after recreation, is the one forwarded.
                imageUri?.let {

                    onPhotoSelected(it)
                }
            }
        }
    }
}
