/*
 * Handles activity results for the edit-profile screen according to mode. In mode 0 the result is
 * a Boolean permission grant, and true starts CameraActivity with request code 666, as the click
 * listener does when permission is already held. In any other mode the result is a picked media
 * Uri. A non-null Uri is decoded, re-encoded as a JPEG into a new file from ImageFiles and passed
 * to ImageFiles.onImageSaved as a file Uri. A null Uri sends PhotoPicked with an empty Photo to
 * the event hub.
 */
package app.dispatch2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.quanovio.ImageFiles
import app.quanovio.LoggingUtils
import app.support.Photo
import app.support.RxExtensions
import com.talsatro.perfectgym.profile.edit.CameraActivity
import com.talsatro.perfectgym.profile.edit.EditProfileActivity
import app.model.EventHub
import java.io.File
import java.io.FileOutputStream

class PhotoResultCallback(private val mode: Int,  private val activity: EditProfileActivity) : ActivityResultCallback<Any?> {

    override fun onActivityResult     (  result       : Any?         )         {
         when (mode) {
            0 -> {
                // The cast throws if this callback receives anything other than a Boolean.
                val granted   = result  as    Boolean

                val stableFlag = EditProfileActivity.stableFlag
                if   (granted) {
                    activity.startActivityForResult(Intent(activity, CameraActivity::class.java), 666)
                }

            }
            else -> {
                val uri = result as Uri?
                val stableFlag = EditProfileActivity.stableFlag

                var file: File? = null

                if   (uri != null) {
                    // Re-encode the picked image as a JPEG in a local file
                    val source = ImageDecoder.createSource(activity.getContentResolver(), uri)
                    val bitmap = ImageDecoder.decodeBitmap(source)
                    // prepare is called before newImageFile asks for the target file.
                    ImageFiles.prepare(activity)
                    val targetFile = ImageFiles.newImageFile(activity)
                    try {
                        val stream = FileOutputStream(targetFile)
                        // Quality 100 is the highest JPEG quality setting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.close()
                        // file is set only after compress and close both succeed, so a failed
                        // write leaves it null and skips onImageSaved.
                        file = targetFile
                    }
                    catch   (e: Exception) {
                        LoggingUtils.log("Error while saving image $targetFile: $e",
                                null, null, 14)
                    }

                    if (file != null) {
                        val fileUri = Uri.fromFile(file)
                        ImageFiles.onImageSaved(activity, fileUri)
                    }
                }

                 else  {
                    // A null Uri means the picker returned nothing; the event carries a Photo
                    // wrapping null.
                    RxExtensions.acceptValue((activity.eventHub.value as EventHub).eventS, PhotoPicked(Photo(null)))
                }
            }
        }
    }
}
