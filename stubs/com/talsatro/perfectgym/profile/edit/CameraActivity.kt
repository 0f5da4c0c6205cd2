// Stand-in for the in-app camera screen (a device, which can't be had here): no preview and no shutter. Opened, it
// takes one picture at once, a plain frame of one colour (or the one a test or the start command holds before it
// with CameraActivity.show), saves it as a JPEG in a new photo file and answers RESULT_OK with that file's Uri.
package com.talsatro.perfectgym.profile.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import app.quanovio.ImageFiles
import java.io.FileOutputStream

class CameraActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val picture = scene ?: Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        ImageFiles.prepare(this)
        val file = ImageFiles.newImageFile(this)
        FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        finish()
    }

    companion object {
        private var scene: Bitmap? = null

        /** A picture held before the camera; null goes back to the plain frame. */
        @JvmStatic
        fun show(picture: Bitmap?) {
            scene = picture
        }
    }
}
