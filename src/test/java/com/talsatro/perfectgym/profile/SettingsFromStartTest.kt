/*
 * Drives the settings screens from the home screen as a member would, through real activity
 * intents, and checks each change by the server call it makes and by what a reopened screen shows.
 * Helpers poll the main looper until a condition holds, open the next activity a tap starts, and
 * reopen the units dialog. The single test walks units, notifications, privacy, password reset and
 * account removal in that order, reusing the same profile and settings activities throughout.
 */
package com.talsatro.perfectgym.profile

import com.talsatro.perfectgym.latestDialog
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.profile.delete.DeleteAccountActivity
import com.talsatro.perfectgym.profile.settings.SettingsActivity
import com.talsatro.perfectgym.profile.settings.notifications.NotificationsSettingsActivity
import com.talsatro.perfectgym.profile.settings.password.ChangePasswordActivity
import com.talsatro.perfectgym.profile.settings.privacy.PrivacySettingsActivity
import com.talsatro.perfectgym.widget.ItemCheckable
import org.junit.Assert.assertEquals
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
 * From the app's start against the server stand-in (job 33): the profile's settings keep the chosen units, the
 * notification and privacy settings are sent, fetched again and shown when their screens open again, a password
 * reset link is asked for, and the account's removal is requested.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SettingsFromStartTest {
    /**
     * Its server's call log is what the awaits check and what a failed await prints.
     */
    @get:Rule
    val appServer = AppServerRule()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs up to 400 rounds of idling the main looper, checking and sleeping 25 ms, so about ten
     * seconds plus the idling time before it fails with the calls made so far. Idling first lets
     * posted UI work land before each check.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(400) { idle(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("$what never happened; calls: ${appServer.server.calls}")
    }

    /**
     * Taps the view and asserts that the started intent names the expected activity. It then
     * builds and sets up that activity from that very intent, so the intent's extras reach it as
     * they would in the app.
     */
    private fun <T : Activity> open(from: View, type: Class<T>): T {
        Thread.sleep(350) // a section's taps pass once in 300 ms
        from.performClick()
        val intent: Intent = nextStartedActivity()
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /**
     * Opening the dialog twice is how the test reads back the choice: the second dialog's checked
     * row shows what was kept.
     */
    private fun unitsDialog(settings: SettingsActivity): AlertDialog {
        settings.requireViewById<View>(R.id.changeUnitsSection).performClick()
        idle()
        return latestDialog()!! as AlertDialog
    }

    @Test
    fun `settings keep the units, save and read back notifications and privacy, and ask for a password reset and the account's removal`() {
        logInToHome()
        // Screen choices go straight into the startup model's event relay, so the profile is
        // reached without tapping through home.
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.PROFILE))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, nextStartedActivity()).setup().get()
        idle()
        val settings = open(profile.requireViewById(R.id.settingsSection), SettingsActivity::class.java)
        // Picks the row at position 1; the fresh dialog opened below must have that same row
        // checked.
        unitsDialog(settings).listView.performItemClick(null, 1, 1)
        idle()
        assertEquals(1, unitsDialog(settings).listView.checkedItemPosition)
        latestDialog()!!.dismiss()

        val notifications = open(settings.requireViewById(R.id.notificationsSection), NotificationsSettingsActivity::class.java)
        // The stored e-mail setting is on and SMS is off, and one tap on the SMS switch is enough
        // to send the settings.
        await("the stored e-mail setting shown") { notifications.requireViewById<SwitchCompat>(R.id.notificationsEmailSwitch).isChecked }
        assertEquals(false, notifications.requireViewById<SwitchCompat>(R.id.notificationsSmsSwitch).isChecked)
        notifications.requireViewById<SwitchCompat>(R.id.notificationsSmsSwitch).performClick()
        await("the notification settings sent") { "/Accounts/UpdateAccountNotificationsSettings" in appServer.server.calls }
        // A new activity opened from the same section, so an SMS switch that is on shows the saved
        // value was fetched again rather than left over in the previous screen.
        val notificationsAgain = open(settings.requireViewById(R.id.notificationsSection), NotificationsSettingsActivity::class.java)
        await("the saved SMS setting read back") { notificationsAgain.requireViewById<SwitchCompat>(R.id.notificationsSmsSwitch).isChecked }

        // Privacy is listed where the company has classes or the perfect score, and shows both toggles as stored.
        await("the privacy section listed") { settings.requireViewById<View>(R.id.privacySection).visibility == View.VISIBLE }
        val privacy = open(settings.requireViewById(R.id.privacySection), PrivacySettingsActivity::class.java)
        val classBookings = privacy.requireViewById<ItemCheckable>(R.id.privacySettingsClassBookings)
        val perfectScore = privacy.requireViewById<ItemCheckable>(R.id.privacySettingsPerfectScore)
        // Both rows must be visible and checked before the tap, so the click below turns class
        // bookings from on to off.
        await("the stored privacy shown") { classBookings.isShown && perfectScore.isShown && classBookings.checked == true && perfectScore.checked == true }
        // Only the class bookings are switched off: the perfect score is saved as shown.
        classBookings.binding.itemCheckable.performClick()
        privacy.requireViewById<View>(R.id.privacySettingsSaveButton).performClick()
        await("the privacy settings sent") { "/Accounts/UpdateAccountPrivacySettings" in appServer.server.calls }
        val privacyAgain = open(settings.requireViewById(R.id.privacySection), PrivacySettingsActivity::class.java)
        // Class bookings off while perfect score stays on shows that only the tapped toggle
        // changed.
        await("the saved privacy read back") { privacyAgain.requireViewById<ItemCheckable>(R.id.privacySettingsClassBookings).checked == false &&
            privacyAgain.requireViewById<ItemCheckable>(R.id.privacySettingsPerfectScore).checked == true }

        val password = open(settings.requireViewById(R.id.changePasswordSection), ChangePasswordActivity::class.java)
        // Submits without entering anything; the request reaching the reset endpoint is the only
        // check.
        password.requireViewById<View>(R.id.submitButton).performClick()
        await("the reset link asked for") { "/PasswordReset/RequestPasswordResetLink" in appServer.server.calls }

        // The removal starts from the profile activity, which is still alive after all the
        // settings screens.
        profile.requireViewById<View>(R.id.removeAccountBtn).performClick()
        // The removal's question (the reset link's confirmation may still come over it).
        val removal = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.titleView)?.text == profile.getString(R.string.android_delete_account_dialog_title) } }
        await("the removal's question") { removal() != null }
        // Confirming sends the removal request, and the app then starts the delete account screen,
        // which is checked last.
        removal()!!.findViewById<View>(R.id.confirmButton)!!.performClick()
        await("the account's removal requested") { "/AccountDelete/RequestAccountDelete" in appServer.server.calls }
        assertEquals(DeleteAccountActivity::class.java.name, nextStartedActivity().component?.className)
    }
}
