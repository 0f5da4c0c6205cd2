/*
 * Runs FilterClubActivity with the club list, location, units and favourites fed as one-value
 * streams, and records the app events it sends. The two clubs are given farthest first. The
 * asserted order, nearest first, must therefore come from distance to the location, not from input
 * order. Tapping a row must send ChooseClub with that club's id.
 */
package com.talsatro.perfectgym.profile.products.filter

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.FilterClubModelImpl
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.Units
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
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterClubActivityTest {

    /**
     * Only id, name and latitude vary. With the longitude fixed at 21.0, equal to the location's,
     * each club's distance depends on latitude alone.
     */
    private fun club(id: Long, name: String, latitude: Double) = DbClub(id, 0, 1, name, latitude, 21.0, null, false, false, null, false)

    @Test
    fun theProductsClubFilterListsTheMembershipClubsNearestFirstAndChoosesTheTappedOne() {
        val appEvents = mutableListOf<Any>()
        // The location's latitude is 52.0. "Near" is 0.001 degrees from it and "Far" is 0.2
        // degrees, so "Near" must come first even though it is listed second. No club is a
        // favourite.
        useAppModelOutput(appModelOutput(mapOf(
            "currentFullListS" to Observable.just(listOf(club(1, "Far", 52.2), club(2, "Near", 52.001))),
            "locationS" to Observable.just(Location(52.0, 21.0)),
            "unitsS" to Observable.just(Units()),
            "favouriteClubS" to Observable.just(emptySet<Long>())
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.eventLoggerFactory = { AnalyticsLogger(it) }
        // The model is created from FilterClubModelImpl after every provider it may read has been
        // set.
        AppProviders.filterClub = ProviderFactory.create(FilterClubModelImpl)

        val activity = Robolectric.buildActivity(FilterClubActivity::class.java).setup().get()
        // Idling runs posted work, so the stream values have reached the list before it is
        // measured.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Available clubs", activity.requireViewById<Toolbar>(R.id.toolbar).title)
        val list = activity.requireViewById<RecyclerView>(R.id.clubListViewRecyclerView)
        // measure(0, 0) is an UNSPECIFIED spec. Laying out to a 2000-pixel height attaches both
        // rows so getChildAt can read them.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Near", "Far"), rows.map { it.requireViewById<TextView>(R.id.clubItemName).text.toString() })

        // Row 1 is "Far", so the event must carry its id 1 and not the row index.
        rows[1].performClick()
        assertEquals(listOf<Any>(AppEvent.User.Products.ChooseClub(1)), appEvents)
    }
}
