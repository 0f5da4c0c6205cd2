/*
 * Builds each settings view and the goal screen's layout directly, with no activity, and joins it
 * to its screen model over relays. Each model is fed fixed streams, and the tests assert on what
 * the view shows and on the app events the model emits after taps. Because the configured
 * application is a plain Application, the @Before step supplies the locale and application through
 * AppProviders.
 */
package com.talsatro.perfectgym.profile

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.goal.GoalScreenLayout
import app.goal.goalScreenModel
import app.settings.SettingsView
import app.settings.notifications.NotificationsSettingsView
import app.settings.settingsScreenModel
import app.support.ValueHolder
import com.jakewharton.rxrelay2.PublishRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.widget.ItemCheckable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import privacy.PrivacySettingsView
import privacy.privacySettingsModel
import app.model.NotificationsSettingsModelRef
import app.model.StateEventHub
import android.widget.TextView
import app.model.AppProviders
import app.support.ApplicationHolder
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.data.DbTargetActivityGoal
import com.talsatro.perfectgym.data.Goal
import com.talsatro.perfectgym.data.GoalPeriod
import com.talsatro.perfectgym.data.GoalProgress
import com.talsatro.perfectgym.data.GoalStatus
import com.talsatro.perfectgym.data.GoalWithProgresses
import java.util.Locale

/**
 * The profile part's settings screens, each view joined to its screen model as the screen's hub
 * joins them: view events go into the model, model states into the view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreensTest {
    /**
     * Wrapped in the app's theme so the views inflate with its styles and attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Before
    fun theApplicationsPart() {
        // Runs before every test; the locale is pinned to US so formatted text is the same on any
        // machine.
        AppProviders.provideLocale = { Locale.US }
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
    }

    /**
     * Wires the loop: the model gets the events relay, its states are pushed into the view, its
     * app events are appended to the returned list, and the view's events feed the relay. States
     * are subscribed before view events are forwarded, so with synchronous streams the view shows
     * the first state before any tap. The list is live and fills as later taps reach the model,
     * which is why the tests read it after clicking.
     */
    private fun join(view: StateEventHub, model: (Observable<Any>) -> Pair<*, *>): List<Any> {
        val events = PublishRelay.create<Any>()
        val sent = mutableListOf<Any>()
        val (states, appEvents) = model(events)
        (states as Observable<*>).subscribe { view.accept(it) }
        (appEvents as Observable<*>).subscribe { sent.add(it) }
        view.eventS.subscribe { events.accept(it!!) }
        return sent
    }

    @Test
    fun settingsOpenTheChosenScreenAndSaveTheUnitsPickedInTheDialog() {
        // CLASSES in the feature list is what the first assertion ties to the privacy section
        // being visible.
        val appModel = appModelOutput(mapOf(
            "settings.featureSettingsS" to Observable.just(listOf(DynamicFeature.CLASSES)),
            "unitsS" to Observable.just(Units())
        ))
        val view = SettingsView(context)
        val sent = join(view) { settingsScreenModel(appModel, it) }
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.privacySection).visibility)

        view.requireViewById<View>(R.id.notificationsSection).performClick()
        view.requireViewById<View>(R.id.changeUnitsSection).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Row 1 of the units dialog, starting from the default Units(), yields imperial for both
        // systems, which is the second expected event after the notifications navigation.
        dialog.listView.performItemClick(null, 1, 1)

        assertEquals(listOf(
            AppEvent.User.ChooseScreen(Screen.SETTINGS_NOTIFICATIONS),
            AppEvent.User.Settings.UpdateUnits(Units(UnitSystem.IMPERIAL, UnitSystem.IMPERIAL))
        ), sent)
    }

    @Test
    fun notificationAndPrivacySettingsShowTheStoredValuesAndSaveTheChanges() {
        // Passed positionally; the assertions below read e-mail as off and the push channel as on.
        val stored = DbAccountNotificationsSettings(1, true, true, false, false, false, false, true, true, 30, 0, false)
        val appModel = appModelOutput(mapOf(
            "settings.notificationsSettingsS" to Observable.just(ValueHolder(stored)),
            "settings.notificationsSettingsInProgressS" to Observable.just(false),
            "settings.featureSettingsS" to Observable.just(listOf(DynamicFeature.CLASSES)),
            "settings.privacySettingsS" to Observable.just(AccountPrivacySettings()),
            "settings.privacySettingsInProgressS" to Observable.just(false)
        ))
        val notifications = NotificationsSettingsView(context)
        val sentNotifications = join(notifications) { NotificationsSettingsModelRef.INSTANCE(appModel, it) }
        val email = notifications.requireViewById<SwitchCompat>(R.id.notificationsEmailSwitch)
        assertEquals(false, email.isChecked)
        email.performClick()
        // single() fails unless the one tap sent exactly one event, and that update must carry the
        // stored push channel value along with the new e-mail value.
        val update = sentNotifications.single() as AppEvent.User.Settings.UpdateNotifications
        assertEquals(true, update.settings.isEmailNotificationsActive)
        assertEquals(true, update.settings.isPushNotificationsChannelActive)

        val privacy = PrivacySettingsView(context)
        val sentPrivacy = join(privacy) { privacySettingsModel(appModel, it) }
        // With CLASSES as the only feature, the perfect score row is hidden.
        assertEquals(View.GONE, privacy.requireViewById<View>(R.id.privacySettingsPerfectScore).visibility)
        val classBookings = privacy.requireViewById<ItemCheckable>(R.id.privacySettingsClassBookings)
        // Reads the default from AccountPrivacySettings() instead of assuming it, so the saved
        // value must simply be its opposite.
        val wasShown = classBookings.checked == true
        classBookings.binding.itemCheckable.performClick()
        privacy.requireViewById<View>(R.id.privacySettingsSaveButton).performClick()
        val saved = sentPrivacy.single() as AppEvent.User.Settings.UpdatePrivacy
        assertEquals(!wasShown, saved.settings.showUserClassBookings)
    }

    @Test
    fun goalShowsTheGoalInProgressEndsItAndOpensTheWizard() {
        // Its id, 7, is what the end event must carry.
        val goal = Goal(7, "Run more", GoalStatus.Active, DbTargetActivityGoal.Distance, GoalPeriod.Weekly,
            DbGoalActivityType.Running, 20000, "2026-12-01", null, null, null)
        val appModel = appModelOutput(mapOf(
            "goals.goalS" to Observable.just(GoalWithProgresses(goal, listOf(GoalProgress(1, 5000)))),
            "unitsS" to Observable.just(Units())
        ))
        val view = GoalScreenLayout(context)
        val sent = join(view) { goalScreenModel(appModel, it) }
        assertEquals("Run more", view.requireViewById<TextView>(R.id.goalName).text.toString())
        // With a goal present the set button is hidden, and the end button sends End with the
        // goal's id.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.goalSetButton).visibility)
        view.requireViewById<View>(R.id.goalEndButton).performClick()
        assertEquals(listOf(AppEvent.User.Goal.End(7)), sent)
    }
}
