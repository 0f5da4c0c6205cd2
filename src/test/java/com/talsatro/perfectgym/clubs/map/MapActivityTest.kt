/*
 * Tests the clubs map from two sides. The first test builds MapActivity over replaced streams and
 * reads its club picker. The second drives mapModelImpl directly with a relay of map events and
 * reads its states and app events through test observers. Both use output(), which places the
 * member at 52.0, 21.0 and makes club 3 the only favourite; clubsS and isGuestS are relays the
 * tests push into. JUnit creates a new instance for each test, so these fields start fresh each
 * time.
 */
package com.talsatro.perfectgym.clubs.map

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clubs.map.State
import app.mapping.AppModelOutput
import app.model.AppProviders
import app.model.BottomNavigationModelFunction
import app.clubs.map.Map
import app.model.appModelOutput
import app.model.mapModelImpl
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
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
class MapActivityTest {

    /**
     * Every club sits at longitude 21.0, the member's, so distance depends only on latitude:
     * 0.001° is about 111 m and 0.2° about 22 km.
     */
    private fun club(id: Long, name: String, latitude: Double) = DbClub(id, 0, 1, name, latitude, 21.0, null, false, false, null, false)

    /**
     * No default value, so nothing is listed until a test pushes clubs.
     */
    private val clubsS = BehaviorRelay.create<Any>()
    private val isGuestS = BehaviorRelay.createDefault<Any>(false)

    /**
     * Builds a new map on each call; the relays inside it are this instance's own, so pushing into
     * them reaches whatever receives the output.
     */
    private fun output() = appModelOutput(mapOf(
        "currentFilteredMapVisibleListS" to clubsS,
        "isGuestS" to isGuestS,
        "locationS" to Observable.just(Location(52.0, 21.0)),
        "unitsS" to Observable.just(Units()),
        "favouriteClubS" to Observable.just(setOf(3L))
    ))

    @Test
    fun showsTheClubsFavouritesFirstThenNearestWithTheirDistanceAndATappedClubOpensItsDetails() {
        val appEvents = mutableListOf<Any>()
        useAppModelOutput(output(), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.provideTranslator = { Translator }
        AppProviders.eventLogger = { AnalyticsLogger(it) }
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
        // The membership bar's streams never emit, so the bar adds no state and no events.
        AppProviders.membershipBarModel = ProviderFactory.create { _: AppModelOutput, _: Observable<Any> -> Pair(Observable.never<Any>(), Observable.never<Any>()) }
        AppProviders.clubsMapModel = ProviderFactory.create(::mapModelImpl)

        val activity = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        // Pushed after the screen is built, in the order Far, Near, then the favourite.
        clubsS.accept(listOf(club(1, "Far", 52.2), club(2, "Near", 52.001), club(3, "Favourite", 52.5)))
        shadowOf(Looper.getMainLooper()).idle()

        val picker = activity.requireViewById<RecyclerView>(R.id.clubPickerRecyclerView)
        // The layout gives the picker rows to read.
        picker.measure(0, 0); picker.layout(0, 0, 3000, 300)
        val rows = (0 until picker.childCount).map { picker.getChildAt(it) }
        // The favourite comes first whatever its distance (club 3, about 56 km away), then the
        // rest by distance: Near at 0.001° before Far at 0.2°.
        assertEquals(listOf("Favourite", "Near", "Far"), rows.map { it.requireViewById<TextView>(R.id.clubName).text.toString() })
        // 0.001° of latitude ≈ 111 m, formatted with Units().
        assertEquals("111 m away", rows[1].requireViewById<TextView>(R.id.clubDistance).text.toString())
        // Only club 3, which is in the favourite set, shows the mark.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.take(2).map { it.requireViewById<View>(R.id.isFavouriteView).visibility })
        // A member can choose the filter.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.filterButton).visibility)

        rows[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping club 2's row sends its details choice, and that is the only event.
        assertEquals(listOf(AppEvent.User.Clubs.ChooseClubDetails(2)), appEvents)
    }

    @Test
    fun aTappedMarkerFocusesItsClubUntilTheClubsNoLongerHoldItAndAGuestHasNoFilter() {
        val events = PublishRelay.create<Any>()
        // The model maps the output and an event stream to a pair of streams, states and app
        // events; test() subscribes to both before anything is pushed.
        val (stateS, appEventS) = mapModelImpl(output(), events)
        val states = stateS.test()
        val appEvents = appEventS.test()
        clubsS.accept(listOf(club(1, "Far", 52.2), club(2, "Near", 52.001)))
        // The camera first shows the nearest club's distance around the member.
        assertEquals(State(true, states.values().last().mapClubItems, Location(52.0, 21.0), null, states.values().last().scale), states.values().last())
        // The scale is the nearest club's distance, about 111 m, within 1 m.
        assertEquals(111.0, states.values().last().scale!!, 1.0)

        events.accept(Map.Event.MarkerClicked(1))
        assertEquals(1L, states.values().last().selectedClubId)
        // Club 1 is missing from the new list, so its selection is cleared to null.
        clubsS.accept(listOf(club(2, "Near", 52.001)))
        assertEquals(null, states.values().last().selectedClubId)

        isGuestS.accept(true)
        // A guest gets isFilterEnabled false.
        assertEquals(false, states.values().last().isFilterEnabled)

        events.accept(Map.Event.FilterClicked)
        events.accept(Map.Event.ListClicked)
        // The filter and list clicks each map to a screen choice, in the order they were sent.
        assertEquals(listOf(AppEvent.User.ChooseScreen(Screen.CLUBS_FILTER), AppEvent.User.ChooseScreen(Screen.CLUBS)), appEvents.values())
    }
}
