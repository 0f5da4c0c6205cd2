/*
 * Drives the whole app from login to a saved profile photo against the server behind
 * AppServerRule, using Robolectric's main looper and activity shadows to play both the camera and
 * the crop screens. Each activity the edit screen starts for a result is built as a real activity,
 * and its result is fed back to the edit screen. The order is camera then crop, so the crop only
 * starts once the camera has answered. The edit screen's state is read through its eventHub after
 * idling the looper. The save is checked only once the account, the photo URL and the progress
 * flag have all settled.
 */
package com.talsatro.perfectgym.profile

import com.talsatro.perfectgym.latestDialog
import android.Manifest
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import app.dispatch2.State
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.waitFor
import com.talsatro.perfectgym.profile.edit.CameraActivity
import com.talsatro.perfectgym.profile.edit.EditProfileActivity
import com.talsatro.perfectgym.profile.edit.ProfileEditTextInput
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start against the server stand-in (job 32): edit profile's photo taken with the camera (its
 * stand-in), cropped square, shown as the picked photo, saved with an edited field, and both read back as the member's.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditProfilePhotoFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    /**
     * Idles the main looper first so anything the screen posted has reached the state before it is
     * read; the cast fails the test if the current value is not a State.
     */
    private fun EditProfileActivity.state(): State {
        shadowOf(Looper.getMainLooper()).idle()
        return eventHub.value.states().currentValue() as State
    }

    @Test
    fun `a photo taken with the camera is cropped square, saved with an edited name and both read back`() {
        logInToHome()
        val application = RuntimeEnvironment.getApplication()
        // Granting the camera permission up front means the take-photo click starts CameraActivity
        // directly, so the first activity asked for below is the camera and not the permission
        // request.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        (application as PerfectGymApplication).startupViewModel.eventS.accept(AppEvent.User.ChooseScreen(Screen.PROFILE_EDIT))
        // The edit screen is built from the intent the startup model just started, so it is
        // launched as the app's navigation launched it.
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, nextStartedActivity()).setup().get()
        edit.requireViewById<View>(R.id.editProfileWidget).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The photo source dialog opened by the widget click; the !! fails the test if no dialog
        // was shown.
        val dialog = latestDialog()!!
        dialog.requireViewById<View>(R.id.takePhotoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)

        // The camera, then the crop: each answers the screen that asked.
        for (screen in listOf(CameraActivity::class.java, UCropActivity::class.java)) {
            // Each pass takes the next activity the edit screen started for a result, checks it is
            // the expected screen, creates that screen from the same intent and hands its result
            // code and intent back, which is what lets the crop start after the camera.
            val asked = shadowOf(edit).nextStartedActivityForResult
            assertEquals(screen.name, asked.intent.component?.className)
            // Only create() runs, so the result handed back is whatever the screen set while being
            // created.
            val answer = shadowOf(Robolectric.buildActivity(screen, asked.intent).create().get())
            shadowOf(edit).receiveResult(asked.intent, answer.resultCode, answer.resultIntent)
        }
        val photo = edit.state().pickedPhoto!!.file!!
        // inJustDecodeBounds makes the decode fill only the width and height into the options
        // without decoding pixels, so 480 by 480 shows the crop left a square file.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(photo.path, size)
        assertEquals(listOf(480, 480), listOf(size.outWidth, size.outHeight))

        // The form sends what it shows: save once the member's account has filled it.
        repeat(400) { if (edit.state().userAccount == null) Thread.sleep(25) }
        // The loop above polls every 25 ms up to 400 times, about 10 s, and never fails by itself;
        // if the account never arrives, the test carries on and the later checks decide.
        edit.requireViewById<ProfileEditTextInput>(R.id.lastNameInput).value = "Runner"
        edit.requireViewById<View>(R.id.editProfileSaveButton).performClick()
        // Saved: the name and the picture go to the server, come back as the account's, and the save ends.
        waitFor { edit.state().userAccount?.photoUrl != null && edit.state().userAccount?.lastName == "Runner" && !edit.state().isInProgress }
        // The saved photo URL must sit under the server's own base URL at its Photos path, so the
        // picture went through this server.
        assertTrue(edit.state().userAccount?.photoUrl.orEmpty().startsWith(appServer.server.baseUrl + "Photos/"))
    }
}
