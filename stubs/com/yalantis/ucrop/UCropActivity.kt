// Stand-in for uCrop's crop screen (com.yalantis.ucrop, which no registry here serves): no crop frame to move. It
// crops the largest centred part of the input picture of the asked aspect ratio, writes it as a JPEG to the output
// file Uri and answers RESULT_OK with that Uri under uCrop's output key; a picture it can't read answers RESULT_CANCELED.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.FileOutputStream

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = intent.getParcelableExtra("com.yalantis.ucrop.InputUri", Uri::class.java)
        val output = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri", Uri::class.java)
        val picture = input?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        if (picture == null || output == null) {
            // An unreadable picture answers RESULT_CANCELED here, whereas uCrop reports such a
            // failure with its own RESULT_ERROR code and the error.
            setResult(RESULT_CANCELED)
        } else {
            val ratioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f)
            val ratioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f)
            var width = picture.width
            var height = picture.height
            // No ratio asked keeps the whole picture.
            if (ratioX > 0f && ratioY > 0f) {
                width = minOf(picture.width, (picture.height * ratioX / ratioY).toInt())
                height = minOf(picture.height, (picture.width * ratioY / ratioX).toInt())
            }
            val cropped = Bitmap.createBitmap(picture, (picture.width - width) / 2, (picture.height - height) / 2, width, height)
            // The output is a file Uri, written as a file.
            FileOutputStream(output.path!!).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Only the output Uri is put back; uCrop's answer also carries the cropped image's
            // size and offset.
            setResult(RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", output))
        }
        finish()
    }
}
