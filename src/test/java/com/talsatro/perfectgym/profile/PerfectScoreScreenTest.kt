/*
 * Tests the perfect score screen on its real model with fixed app model values: 45 points, the
 * Bronze level, all levels, an idle busy flag, a fixed current time and the network up. open wires
 * those values and the providers, builds the activity and idles the main looper. It returns the
 * activity together with the list that collects the events the screen sends. The two tests differ
 * only in whether the settings ask for the calculation change dialog and whether a terms link
 * exists.
 */
package com.talsatro.perfectgym.profile

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.AppProviders
import app.model.perfectScoreModelImpl
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbPerfectScoreSettings
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreActivity
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import io.reactivex.Observable
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The perfect score screen on the perfect score model, as the Application joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PerfectScoreScreenTest {

    /**
     * Both arguments go straight into the app model: the flag into the settings, and the link,
     * possibly null, into the terms link stream.
     */
    private fun open(showChangeCalculationModal: Boolean, termsLink: String?): Pair<PerfectScoreActivity, MutableList<Any>> {
        val appEvents = mutableListOf<Any>()
        useAppModelOutput(appModelOutput(mapOf(
            "perfectScore.levelsS" to Observable.just(PerfectScoreLevelType.entries.toList()),
            "perfectScore.currentMonthScore" to Observable.just(45),
            "perfectScore.currentLevelS" to Observable.just(ValueHolder(PerfectScoreLevelType.Bronze)),
            "perfectScore.settingsS" to Observable.just(DbPerfectScoreSettings(1, showChangeCalculationModal)),
            "perfectScore.isBusyS" to Observable.just(false),
            "perfectScore.termsOfServiceLinkS" to Observable.just(ValueHolder(termsLink)),
            "currentTimeTenMinutesS" to Observable.just(Instant.parse("2026-12-13T12:00:00Z")),
            "isNetworkAvailableS" to Observable.just(true)
        )), appEvents)
        // The model under test is the real perfectScoreModelImpl; only its app model inputs are
        // fixed.
        AppProviders.perfectScore = support.ProviderFactory.create(::perfectScoreModelImpl)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.eventLogger = { AnalyticsLogger(it) }
        val activity = Robolectric.buildActivity(PerfectScoreActivity::class.java).setup().get()
        // Idling lets the model's first state, and any dialog it asks for, reach the screen before
        // open returns.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to appEvents
    }

    /**
     * Reads a text view's current text as a plain string for comparison.
     */
    private fun PerfectScoreActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun showsThisMonthsPointsInTheLevelAndOpensTheAwardsLink() {
        val (activity, appEvents) = open(showChangeCalculationModal = false, termsLink = "https://gym.example/awards")

        assertEquals("45", activity.text(R.id.perfectScoreCurrentMonthPoints))
        assertEquals("in level Bronze", activity.text(R.id.perfectScoreMonthPointsDescription))
        // From 13 December the month has 19 days left, in which Silver is the next level up.
        assertTrue(activity.text(R.id.perfectScoreNextLevelText), activity.text(R.id.perfectScoreNextLevelText).contains("Silver in 19 days"))
        // With isBusyS false the pull-to-refresh spinner is off.
        assertEquals(false, activity.requireViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing)

        val awards = activity.requireViewById<View>(R.id.checkAwardsBtn)
        // Visible because a terms link was given; the click's only effect checked here is the
        // OpenAwards event.
        assertEquals(View.VISIBLE, awards.visibility)
        awards.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(AppEvent.User.PerfectScore.OpenAwards), appEvents)
    }

    @Test
    fun theCalculationChangeDialogsDetailsCloseItForGoodAndOpenTheExplanationUntilConfirmed() {
        val (_, appEvents) = open(showChangeCalculationModal = true, termsLink = null)
        // With the flag true, the change dialog is already showing once open returns, before any
        // tap.
        val changed = ShadowDialog.getLatestDialog()
        assertTrue(changed.isShowing)

        // In this dialog the cancel button is the details choice.
        changed.findViewById<View>(R.id.cancelButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Details closes the change notice for good and explains how points are counted.
        assertEquals(listOf<Any>(AppEvent.User.PerfectScore.ChangeSettings(false)), appEvents)
        val explanation = ShadowDialog.getLatestDialog()
        // A new dialog must be showing, not the first one shown again.
        assertTrue(explanation !== changed && explanation.isShowing)

        // Its confirm only closes the explanation.
        explanation.findViewById<View>(R.id.confirmButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!explanation.isShowing)
        // Still one event: closing the explanation sends nothing.
        assertEquals(1, appEvents.size)
    }
}
