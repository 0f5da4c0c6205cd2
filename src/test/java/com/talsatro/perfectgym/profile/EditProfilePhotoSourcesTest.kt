/*
 * Tests the edit-profile screen's photo source dialog on its real screen model, with the app model
 * reduced to a fixed account and an idle save flag. openSource installs the providers, builds the
 * activity, opens the dialog from the photo widget and taps one source. It idles the main looper
 * after each click so the dialog and any started activity are in place. Results are then played
 * back through the activity shadow: either a cancelled picker result, or the permission
 * controller's reply built as an intent carrying the permission names and results.
 */
package com.talsatro.perfectgym.profile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import app.dispatch2.editProfileScreenModel
import app.model.AppProviders
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Photo
import app.support.Translator
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.Account
import com.talsatro.perfectgym.profile.edit.CameraActivity
import com.talsatro.perfectgym.profile.edit.EditProfileActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The photo dialog's two sources on the edit-profile screen: either closes the dialog; the camera opens only once its
 * permission is granted; a pick left empty sends an empty photo. (A picked picture is decoded by ImageDecoder, which
 * this host's graphics can't run: Robolectric's native graphics has no Linux Arm library, and its legacy graphics
 * decodes no file on SDK 35.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfilePhotoSourcesTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own hub and no
     * events carry over from another test.
     */
    private val hub = ScreenHub(::editProfileScreenModel, appModelOutput(mapOf(
        "account.userAccountS" to Observable.just(ValueHolder(Account(1, "Anna", "Member", null, "member@example.com", null, null, null, null, null))),
        "account.updateAccountInProgressS" to Observable.just(false)
    )))

    private fun openSource(button: Int): EditProfileActivity {
        // Set before the activity is built, so the screen created below uses this test's hub and
        // helpers.
        AppProviders.editProfile = hub.factory
        AppProviders.eventLoggerFactory = { AnalyticsLogger(it) }
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.editProfileWidget).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Taps the chosen source button, by id, in the dialog the widget click just opened.
        ShadowDialog.getLatestDialog().requireViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun `a pick left empty picks no photo and closes the photo sources`() {
        val activity = openSource(R.id.useExistingPhotoButton)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The picker started for a result is answered with RESULT_CANCELED and no data, which must
        // reach the model as a PhotoPicked carrying Photo(null).
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(AppEvent.System.PhotoPicked(Photo(null))), hub.sent)
    }

    @Test
    fun `the camera opens only once its permission is granted`() {
        val activity = openSource(R.id.takePhotoButton)
        // The permission controller opens for the question and answers with the permission's result.
        fun answer(result: Int) {
            // Each answer first checks that the pending request is for exactly the camera
            // permission. It then replies through the same intent with the names and results
            // extras in the shape the platform's permission request returns. RESULT_OK is used
            // even on denial, because the decision sits in the results array.
            val asked = shadowOf(activity).nextStartedActivityForResult
            assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        }
        answer(PackageManager.PERMISSION_DENIED)
        // A denial starts nothing further, so no camera activity is waiting.
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // Tapping the camera source again asks for the permission anew; this time a grant lets the
        // camera start.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.takePhotoButton).performClick()
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }
}
