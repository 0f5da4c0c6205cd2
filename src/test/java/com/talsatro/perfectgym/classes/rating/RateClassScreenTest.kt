/*
 * Drives the class-rating activity under Robolectric with fake app-model streams. Two visited
 * classes are fed in, and the list is laid out and read. One class is then rated, the other
 * skipped, and a pull to refresh is fired by hand. Every user action lands in the appEvents list
 * handed to useAppModelOutput, so the last assertion checks both what was sent and in what order.
 */
package com.talsatro.perfectgym.classes.rating

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.AppProviders
import app.model.RateClassModelImpl
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.refresh.Callback
import app.support.ApplicationHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbClassesVisit
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TimeSettings
import support.ProviderFactory
import java.time.ZoneOffset
import java.util.Locale

/** The rating screen on the rating model as the Application joins it: rate one visited class, dismiss another, refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateClassScreenTest {

    @Test
    fun aRatedClassShowsItsThankYouADismissedOneGoesAndEachIsSent() {
        // Set before the activity is built so they are in place when it starts. UTC together with
        // the Z timestamps keeps each class on its stated day.
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        val appEvents = mutableListOf<Any>()
        // Only id, name and start vary between the two visits. Their starts are two days apart, so
        // each falls under its own day header.
        fun visit(id: Long, name: String, start: String) = DbClassesVisit(id, 1, name, "Centre", 1, start, "Dance", 0, false)
        useAppModelOutput(appModelOutput(mapOf(
            "classesToRate" to Observable.just(listOf(visit(1, "Yoga", "2026-12-10T08:00:00Z"), visit(2, "Zumba", "2026-12-12T18:00:00Z"))),
            "isBusy" to Observable.just(false)
        )), appEvents)
        // The real RateClassModelImpl is used, so the removal of the skipped row and the thank-you
        // below come from the model, not from the fed streams, which each emit once.
        AppProviders.provideRateClassModel = { ProviderFactory.hubOf(RateClassModelImpl) }

        val activity = Robolectric.buildActivity(RateClassActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rateClassRecycler)
        fun rows(): List<View> {
            // Idling the main looper first lets queued list updates run. Measuring and laying out
            // a 1000x4000 area then makes every adapter item a child view.
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            // Children whose rateClassItem is not visible are dropped; with four items for two
            // classes, these are the day headers. The !! requires every child to carry that view.
            return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.rateClassItem)!!.visibility == View.VISIBLE }
        }
        // Newest first, each under its day's header.
        assertEquals(listOf("Zumba", "Yoga"), rows().map { it.requireViewById<TextView>(R.id.rateClassTitle).text.toString() })
        // Four items: two day headers (12 and 10 December) plus the two classes, while rows()
        // counts only the two classes.
        assertEquals(4, list.adapter!!.itemCount)

        val zumba = rows()[0].requireViewById<RatingBar>(R.id.rateClassRatingBar)
        // The listener is called directly with fromUser true, as a touch would call it. It gives 4
        // stars to Zumba, id 2, which the last assertion expects as RateClass(2, 4).
        zumba.onRatingBarChangeListener.onRatingChanged(zumba, 4f, true)
        // rows() is read again after each action because the list re-binds. Index 1 is still Yoga,
        // since the rated Zumba stays in place with its thank-you.
        rows()[1].requireViewById<View>(R.id.rateClassSkip).performClick()
        val left = rows()
        assertEquals(listOf("Zumba"), left.map { it.requireViewById<TextView>(R.id.rateClassTitle).text.toString() })
        assertEquals(View.VISIBLE, left[0].requireViewById<View>(R.id.rateClassThankYou).visibility)

        // A pull to refresh calls the layout's refresh listener.
        val refresh = activity.requireViewById<SwipeRefreshLayout>(R.id.rateClassSwipeToRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The order matters: the rating, then the dismissal, then the refresh, each exactly once.
        assertEquals(listOf(AppEvent.User.Classes.RateClass(2, 4), AppEvent.User.Classes.DismissRating(1), AppEvent.User.Refresh(Callback)), appEvents)
    }
}
