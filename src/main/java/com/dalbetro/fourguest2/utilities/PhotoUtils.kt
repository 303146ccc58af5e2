/*
 * Downscales a picked photo so its longer side is 1024 pixels, then turns it upright using the
 * EXIF orientation read from its URI. The caller gets a new bitmap, and the scaled intermediate is
 * recycled whenever a rotation is applied.
 */
package com.dalbetro.fourguest2.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import java.io.IOException

object PhotoUtils {

    @Throws(IOException::class)
    fun handleSamplingAndRotationBitmap(context: Context, bitmap: Bitmap, imageUri: Uri): Bitmap {
        var newWidth = 1024
        var newHeight = 1024
        if (bitmap.width > bitmap.height) {
            // Aspect ratio is kept with integer division: 4000x3000 becomes 1024x768. Square
            // images take the else branch and become 1024x1024, and smaller images are enlarged
            // too.
            newHeight = 1024 * bitmap.height / bitmap.width
        } else {
            newWidth = 1024 * bitmap.width / bitmap.height
        }
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
        return rotateImageIfRequired(context, scaledBitmap, imageUri)
    }

    @Throws(IOException::class)
    private fun rotateImageIfRequired(context: Context, img: Bitmap, selectedImage: Uri): Bitmap {
        val input = context.contentResolver.openInputStream(selectedImage)
        // Above API 23, EXIF is read from the content stream; otherwise it is read from the URI's
        // path.
        val ei = if (Build.VERSION.SDK_INT > 23)
            ExifInterface(input!!)
        else
            ExifInterface(selectedImage.path)
        input?.close()

        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 ->
                rotateImage(img, 90)
            ExifInterface.ORIENTATION_ROTATE_180 ->
                rotateImage(img, 180)
            ExifInterface.ORIENTATION_ROTATE_270 ->
                rotateImage(img, 270)
            else -> img
        }
    }

    private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        // The input is recycled here, so callers must not use the scaled bitmap after it has been
        // rotated.
        img.recycle()
        return rotatedImg
    }

}
