/*
 * Feeds ClubsActivity a fixed location, units and favourite set plus a relay of clubs, with the
 * real clubs and bottom-navigation models from AppProviders. The clubs are pushed only after the
 * activity is set up. The looper is then idled and the list laid out so its rows can be read in
 * display order. A row click and the map menu item must each add one event, in that order, to
 * appEvents.
 */
package com.talsatro.perfectgym.clubs

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mapping.AppModelOutput
import app.model.AppProviders
import app.model.BottomNavigationModelFunction
import app.model.ClubsModelRef
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.jakewharton.rxrelay2.BehaviorRelay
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
import org.robolectric.fakes.RoboMenuItem
import support.ProviderFactory
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClubsActivityTest {

    /**
     * Only id, name and latitude vary. Every club shares longitude 21.0 with the location, so
     * distance depends on latitude alone.
     */
    private fun club(id: Long, name: String, latitude: Double) = DbClub(id, 0, 1, name, latitude, 21.0, null, false, false, null, false)

    @Test
    fun listsTheFilteredClubsFavouritesFirstThenNearestAndOpensAClubAndTheMap() {
        // A BehaviorRelay hands its latest list to any subscriber, including one that subscribes
        // after the accept.
        val clubsS = BehaviorRelay.create<Any>()
        val appEvents = mutableListOf<Any>()
        useAppModelOutput(appModelOutput(mapOf(
            "currentFilteredListS" to clubsS,
            "locationS" to Observable.just(ValueHolder(Location(52.0, 21.0))),
            "unitsS" to Observable.just(Units()),
            "favouriteClubS" to Observable.just(setOf(3L))
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.provideTranslator = { Translator }
        AppProviders.logger = { AnalyticsLogger(it) }
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
        // The membership bar gets a pair of streams that never emit, so it takes no part in this
        // test.
        AppProviders.membershipBarModel = ProviderFactory.create { _: AppModelOutput, _: Observable<Any> -> Pair(Observable.never<Any>(), Observable.never<Any>()) }
        AppProviders.clubsViewModel = ProviderFactory.create(ClubsModelRef.INSTANCE)

        val activity = Robolectric.buildActivity(ClubsActivity::class.java).setup().get()
        // Seen from (52.0, 21.0), Near lies 0.001° north (about 111 m) and Far 0.2° (about 22 km).
        // Favourite lies furthest at 0.5° but must come first, because id 3 is in the favourites.
        clubsS.accept(listOf(club(1, "Far", 52.2), club(2, "Near", 52.001), club(3, "Favourite", 52.5)))
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.requireViewById<RecyclerView>(R.id.clubListViewRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Favourite", "Near", "Far"), rows.map { it.requireViewById<TextView>(R.id.clubItemName).text.toString() })
        // 0.001 degrees of latitude is about 111 metres.
        assertEquals("111 m", rows[1].requireViewById<TextView>(R.id.clubItemDistance).text.toString())

        rows[1].performClick()
        // Calls the activity's menu handler directly; no menu is inflated.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.show_map_action))
        shadowOf(Looper.getMainLooper()).idle()
        // ChooseClubDetails carries 2, the id of the clicked Near row.
        assertEquals(listOf(AppEvent.User.Clubs.ChooseClubDetails(2), AppEvent.User.ChooseScreen(Screen.MAP)), appEvents)
    }
}
