/*
 * Checks the edit-profile screen on its real screen model: the fixed account fills the inputs, the
 * photo widget opens the source dialog, and a save sends one UpdateAccount event built from the
 * inputs. The hub records what the model sends. Because a single event is expected, showing the
 * account and opening the dialog must send nothing.
 */
package com.talsatro.perfectgym.profile

import android.app.Application
import android.os.Looper
import android.view.View
import app.dispatch2.editProfileScreenModel
import app.model.AppProviders
import app.support.AnalyticsLogger
import app.support.ValueHolder
import app.support.Translator
import app.support.ApplicationHolder
import org.robolectric.RuntimeEnvironment
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.Account
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.perfectgym.profile.edit.EditProfileActivity
import com.talsatro.perfectgym.profile.edit.ProfileEditTextInput
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileScreenTest {

    @Test
    fun showsTheAccountOffersThePhotoSourcesAndSavesTheEditedDetails() {
        // The last field holds a full profile link, while the instagram input shows only its
        // handle.
        val account = Account(1, "Anna", "Member", null, "member@example.com", null, "123", null, "Female", "https://instagram.com/anna")
        val hub = ScreenHub(::editProfileScreenModel, appModelOutput(mapOf(
            "account.userAccountS" to Observable.just(ValueHolder(account)),
            "account.updateAccountInProgressS" to Observable.just(false)
        )))
        // Providers are set before the activity is built, so the screen created below runs on this
        // hub.
        AppProviders.editProfile = hub.factory
        AppProviders.eventLoggerFactory = { AnalyticsLogger(it) }
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())

        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun input(id: Int) = activity.requireViewById<ProfileEditTextInput>(id)
        assertEquals("Anna", input(R.id.firstNameInput).value)
        // The input shows the handle taken from the link; on save the link is sent back whole.
        assertEquals("anna", input(R.id.instagramInput).value)

        activity.requireViewById<View>(R.id.editProfileWidget).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The widget click only shows the dialog; it adds nothing to hub.sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        input(R.id.lastNameInput).value = "Runner"
        activity.requireViewById<View>(R.id.editProfileSaveButton).performClick()
        // Expected without a looper idle, so the save click sends its event at once. The params
        // keep every untouched account value and carry the edited last name. The second argument
        // is null here, where no photo was picked.
        assertEquals(listOf(AppEvent.User.Account.UpdateAccount(
            UpdateAccountParams("Anna", "Runner", "123", null, "Female", null, "https://instagram.com/anna"), null)), hub.sent)
    }
}
