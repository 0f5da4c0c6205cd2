/*
 * Drives the trainers screen under Robolectric with a stubbed app model. The named streams given
 * to appModelOutput stand in for the model's output, and every AppEvent the screen sends is
 * collected in appEvents. The test checks that the chosen club's name and its trainers are shown,
 * and that a query sent into the presenter's event stream narrows the list. It then checks that
 * the remaining favourite shows its icon, and that taps on the trainer and then the club selector
 * send their events in that order.
 */
package com.talsatro.perfectgym.pt

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.BottomNavigationModelFunction
import app.model.PtTrainersModelImpl
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.Trainer
import com.talsatro.perfectgym.pt.trainers.PtTrainersActivity
import inject.LazyProvider
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.ProviderFactory
import trainers.ChangeQuery
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PtTrainersActivityTest {

    @Test
    fun listsTheChosenClubsTrainersSearchesThemByNameAndOpensATrainerOrTheClubFilter() {
        val appEvents = mutableListOf<Any>()
        // The favourites set holds trainer 6 only, so only that row should show the favourite
        // icon. No skills are given and the busy flag is off.
        useAppModelOutput(appModelOutput(mapOf(
            "trainersInClubS" to Observable.just(listOf(Trainer(5, "Anna Nowak", null, "Personal trainer", null), Trainer(6, "Bob Lee", null, "Coach", null))),
            "trainersSkillsS" to Observable.just(emptyList<Any>()),
            "favouriteTrainersS" to Observable.just(setOf(6L)),
            "isBusyS" to Observable.just(false),
            "selectedClubForTorreRexS" to Observable.just(ValueHolder(DbClub(1, 0, 1, "Downtown", 52.0, 21.0, null, false, false, null, false)))
        )), appEvents)
        // The providers are set after the model output and before the activity is built, so they
        // are in place when it starts.
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.provideTranslator = { Translator }
        AppProviders.analyticsLogger = { AnalyticsLogger(it) }
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
        // The presenter hub is made lazily. The test later reaches the same provider through
        // instance to send a query.
        AppProviders.ptTrainersPresenter = LazyProvider { ProviderFactory.hubOf(PtTrainersModelImpl) }

        val activity = Robolectric.buildActivity(PtTrainersActivity::class.java).setup().get()
        // Idling the main looper runs the work posted during setup, so the club name and rows are
        // filled before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Downtown", activity.requireViewById<TextView>(R.id.trainersClubName).text.toString())
        val list = activity.requireViewById<RecyclerView>(R.id.trainersList)
        // Forces a measure and layout so the recycler attaches a view per item, then returns the
        // attached children in order. Zero specs measure without limits inside a 1000 by 2000 box.
        fun rows(): List<android.view.View> {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        assertEquals(listOf("Anna Nowak", "Bob Lee"), rows().map { it.requireViewById<TextView>(R.id.trainerName).text.toString() })

        // The query has spaces around it and is in lower case, yet only the second trainer is
        // expected to remain.
        AppProviders.ptTrainersPresenter.instance.eventS.accept(ChangeQuery(" bob "))
        // Polls up to 20 times, 50 ms apart, until one item is left. Each pass sleeps and then
        // idles the looper so the posted result lands.
        repeat(20) { if (list.adapter!!.itemCount > 1) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } } // the list's difference is worked out off the main thread
        val bob = rows().single()
        assertEquals("Bob Lee", bob.requireViewById<TextView>(R.id.trainerName).text.toString())
        assertEquals(android.view.View.VISIBLE, bob.requireViewById<android.view.View>(R.id.favouriteIcon).visibility)

        bob.performClick()
        Thread.sleep(350) // the screen passes one tap each 300 ms
        activity.requireViewById<android.view.View>(R.id.trainersClubSelectorBackground).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The trainer tap carries its id, 6, and the club selector tap opens the filter screen;
        // both arrive in tap order.
        assertEquals(listOf<Any>(AppEvent.User.Trainers.PtChooseTrainerDetails(6), AppEvent.User.ChooseScreen(Screen.PT_TRAINERS_FILTER)), appEvents)
    }
}
