/*
 * Handles clicks on the edit-profile screen's photo controls, switching on mode: 0 opens the
 * system picker for images, and any other value runs the camera flow. Both branches first push
 * BookingRequest into the activity event hub's eventS stream. The camera flow starts
 * CameraActivity with request code 666 when permission is already granted. Otherwise it shows the
 * CameraRationale dialog or asks for the permission through the activity's
 * cameraPermissionLauncher.
 */
package app.dispatch2

import android.content.Intent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.mapping.CameraRationale
import app.model.AppProviders
import app.model.EventHub
import app.support.ActivityUtils
import app.support.RxExtensions
import com.talsatro.perfectgym.profile.edit.CameraActivity
import com.talsatro.perfectgym.profile.edit.EditProfileActivity

class EditProfileClickListener( private val mode: Int,  private val activity: EditProfileActivity) : View.OnClickListener  {

    override fun onClick(view: View?)   {
        when   (mode) {
            0 -> {
                val stableFlag = EditProfileActivity.stableFlag
                // The event is emitted before the picker or camera is launched, so subscribers see
                // it even if the user then cancels.
                RxExtensions.acceptValue((activity.eventHub.value as EventHub).eventS, BookingRequest)
                val pickerLauncher = activity.photoPickerLauncher
                val request = PickVisualMediaRequest.Builder()
                request.setMediaType(PickVisualMedia.ImageAndVideo)
                request.setMediaType(PickVisualMedia.ImageOnly)
                // The builder keeps the last media type set, so the launched request asks for
                // ImageOnly.
                pickerLauncher.launch(request.build())
            }
            else -> {
                val stableFlag = EditProfileActivity.stableFlag
                RxExtensions.acceptValue((activity.eventHub.value as EventHub).eventS, BookingRequest)
                val errorHandler = ActivityUtils.errorHandler
                // Permission already granted: open the in-app camera directly
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0)  {
                    activity.startActivityForResult(Intent(activity, CameraActivity::class.java), 666)
                }
                 else  {

                    // True when the user has denied the permission before without blocking further
                    // prompts; an explanation is shown instead of a new system prompt.
                    if  (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
                        // The presenter is a lazily built value cast to a one-argument function,
                        // which is invoked directly with CameraRationale.
                        val presenterProvider = AppProviders.provideDialogPresenter
                        ((((presenterProvider.lazyValue as Lazy<*>).value) as Function1<Any?, *>)).invoke(CameraRationale)
                    }
                     else  {
                        // When no rationale is needed, the system permission prompt is launched.
                        activity.cameraPermissionLauncher.launch("android.permission.CAMERA")
                    }
                }
            }
        }
    }
}
