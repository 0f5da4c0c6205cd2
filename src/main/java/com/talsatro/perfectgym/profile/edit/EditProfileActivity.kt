/*
 * Hosts the edit-profile view, binds it to the providers' hub and to event logging, and routes the
 * photo flow. The dialog's buttons go through EditProfileClickListener, and the permission and
 * picker results go through PhotoResultCallback. The camera and crop results come back through
 * onActivityResult. A cropped picture reaches the hub as a PhotoPicked event carrying its file.
 * Both result launchers are fields, so they are registered while the activity is being
 * constructed.
 */
package com.talsatro.perfectgym.profile.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch2.EditProfileClickListener
import app.dispatch2.EditProfileEvent
import app.dispatch2.EditProfileView
import app.dispatch2.PhotoPicked
import app.dispatch2.PhotoResultCallback
import app.quanovio.ImageFiles
import app.support.Photo
import app.support.RxExtensions
import app.support.subscribeWith
import io.reactivex.functions.Consumer
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger
import java.io.File

/**
 * Hosts the edit-profile screen (the member's details and photo) and joins it to its hub and to
 * event logging.
 */
class EditProfileActivity : EdgeToEdgeActivity() {

    /**
     * This is a getter, so every read asks the providers again. onCreate and onActivityResult each
     * take value from it.
     */
    val eventHub: Lazy<EventHub> get() = AppProviders.editProfile.presenter

    private val view: EditProfileView by lazy { EditProfileView(this) }

    // The photo sources' results come back to PhotoResultCallback: mode 0 the camera permission, 1 the picked picture.
    @Suppress("UNCHECKED_CAST")
    val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), PhotoResultCallback(0, this) as ActivityResultCallback<Boolean>)
    /**
     * Launchers have to be registered before the activity is started; registerForActivityResult
     * throws if it is called later. The casts let one callback class serve both the Boolean result
     * and the Uri result.
     */
    @Suppress("UNCHECKED_CAST")
    val photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(), PhotoResultCallback(1, this) as ActivityResultCallback<Uri?>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(view)
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bind(this, eventHub.value, view)
        ScreenLogBinder.bind(this, view, AppProviders.eventLoggerFactory(this), EventLogger.Companion::toLogEvent)
        // The header's back button closes the screen like the system back.
        view.eventS.ofType(EditProfileEvent.OnBackButtonEvent::class.java).subscribeWith(Consumer { onBackPressedDispatcher.onBackPressed() })
        // The photo dialog's sources: 0 the picker, any other the camera.
        view.photoPickerButton.setOnClickListener(EditProfileClickListener(0, this))
        view.photoTakerButton.setOnClickListener(EditProfileClickListener(1, this))
    }

    /**
     * The camera's picture (666) is cropped square in place; the cropped file (69) is the picked photo.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super still runs first, so results meant for the registered launchers reach the
        // ActivityResultRegistry.
        super.onActivityResult(requestCode, resultCode, data)
        // Takes the returned intent's data URI, and falls back to the crop result's output-URI
        // extra. A null intent gives null.
        val uri = data?.data ?: data?.getParcelableExtra("com.yalantis.ucrop.OutputUri", Uri::class.java)
        // A cancelled or failed result, or one without a URI, is dropped and sends no event.
        if (resultCode != RESULT_OK || uri == null) return
        when (requestCode) {
            // Hands the saved camera picture on; the hub hears nothing at this step.
            666 -> ImageFiles.onImageSaved(this, uri)
            // This is the only place where the hub learns of a photo. The URI's path becomes a
            // File, which is wrapped in Photo and then in PhotoPicked.
            69 -> RxExtensions.acceptValue(eventHub.value.eventS, PhotoPicked(Photo(File(uri.path!!))))
        }
    }

    companion object {
        /** The stability marker that the photo launchers read; nothing depends on its value. */
        const val stableFlag = 0
    }

}
