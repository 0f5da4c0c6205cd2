package com.talsatro.perfectgym.classes.rating

import android.app.Activity
import android.os.Looper
import app.model.AppProviders
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.waitFor
import org.junit.Assert.assertEquals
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

/**
 * From the app's start against the server stand-in: the member rates (or dismisses) the visited class the rating screen asks about, and it is
 * asked no more; the top rating asks for the app's review in the store.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RateClassFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `the member's visit of yesterday is rated, the rating reaches the server and the top rating asks for the app's review`() {
        // The Play Store's part (there is none here): Play's own fake review service, telling over which screen it shows.
        val review = object : FakeReviewManager(RuntimeEnvironment.getApplication()) {
            // Every activity a review flow was launched over, in order.
            val shownOver = mutableListOf<Activity>()
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> = super.launchReviewFlow(activity, reviewInfo).also { shownOver += activity }
        }
        // Set before the screen opens so that the app's review requests reach the fake.
        AppProviders.provideApplication.reviewManager = review
        val (activity, rows) = openRatingScreen()

        val stars = rows()[0].requireViewById<RatingBar>(R.id.rateClassRatingBar)
        // (The 30 days of use since Robolectric's install time, the epoch, may have asked once already at the start.)
        review.shownOver.clear()
        // Calls the listener directly with fromUser true, as the member's own five-star change.
        stars.onRatingBarChangeListener.onRatingChanged(stars, 5f, true)
        // Polls until both the rating call and a review request have happened; after that the
        // remaining turns do nothing, and after 400 turns the asserts below decide.
        repeat(400) { if ("/Classes/RateClass" !in appServer.server.calls || review.shownOver.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        assertTrue("/Classes/RateClass" in appServer.server.calls)
        // A top rating asks for the app's review in the store, over the rating screen.
        assertEquals(listOf(activity), review.shownOver)
        // The stored rating reads back: the visit is no longer asked about.
        repeat(400) { if (rows().isNotEmpty()) Thread.sleep(25) }
        assertEquals(emptyList<View>(), rows())
    }

    @Test
    fun `the member dismisses the visit of yesterday, the server hears it and it is asked no more`() {
        val rows = openRatingScreen().second
        rows()[0].requireViewById<View>(R.id.rateClassSkip).performClick()
        // Waits for the dismissal to reach the server.
        waitFor { "/Classes/DismissClassRating" in appServer.server.calls }
        // The dismissal done, the app fetches the ratings again, and the visit stays away.
        val calls = appServer.server.calls
        // Only a ratings fetch after the dismissal counts, so the calls are searched from the
        // dismissal onward; indexOf finds it because the wait above saw it.
        waitFor { "/Classes/ClassesRatings" in calls.drop(calls.indexOf("/Classes/DismissClassRating")) }
        assertEquals(emptyList<View>(), rows())
    }

    /** Logs in, opens the rating screen through the app's navigation and waits for its list; gives the screen and its shown class rows. */
    private fun openRatingScreen(): Pair<RateClassActivity, () -> List<View>> {
        logInToHome()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES_RATING))
        val intent = nextStartedActivity()
        // The navigation must have started the rating screen and not some other activity.
        assertEquals(RateClassActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(RateClassActivity::class.java, intent).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rateClassRecycler)
        fun rows(): List<View> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            // Only rows whose rating item is visible count as listed visits.
            return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.rateClassItem)?.visibility == View.VISIBLE }
        }
        // Polls up to 400 times, 25 ms apart, until a row shows; the assert below then checks it.
        repeat(400) { if (rows().isEmpty()) Thread.sleep(25) }
        assertEquals(listOf("Yoga"), rows().map { it.requireViewById<TextView>(R.id.rateClassTitle).text.toString() })
        // The function itself is returned, not its result, so callers read the rows again after
        // each change.
        return activity to ::rows
    }
}
