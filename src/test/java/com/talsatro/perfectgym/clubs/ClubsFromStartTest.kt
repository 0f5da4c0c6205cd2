/*
 * Runs one long Robolectric scenario in which each new screen is built from the intent the
 * previous step started, read through nextStartedActivity, so the steps must run in the order
 * written. The helpers until, rows and texts do the waiting and reading: until pumps the main
 * looper while the app's streams and the rule's server answer, and rows lays a list out so its
 * rows exist to be read. The map screen built early stays alive under the details screens and is
 * read again at the end. Favourites changed on the details screens reach the map's filtered list.
 * The server's recorded calls show that each favourite change left the app.
 */
package com.talsatro.perfectgym.clubs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.clubs.details.ClubDetailsState
import app.model.AppProviders
import app.support.GoalFormatter
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.clubs.details.ClubDetailsActivity
import com.talsatro.perfectgym.clubs.details.OpeningHoursActivity
import com.talsatro.perfectgym.clubs.filter.NorsaLiaActivity
import com.talsatro.perfectgym.clubs.map.MapActivity
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.photo.FullscreenPhotoActivity
import com.talsatro.perfectgym.widget.ItemCheckable
import io.reactivex.Observable
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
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
import org.robolectric.fakes.RoboMenuItem

/**
 * From the app's start against the server stand-in: the map asks for fine location and, granted, shows its clubs nearest first, a club's details with its tabs and photos (one full screen), its phone
 * dialled and its opening hours, the club made a favourite and kept, a second club's details whose heart adds and removes that club, and the
 * favourites filter showing the first alone.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClubsFromStartTest {
    /**
     * AppServerRule supplies the server the app talks to; its server.calls list records request
     * paths, which the favourite steps wait on and check.
     */
    @get:Rule
    val appServer = AppServerRule()

    /**
     * Pumps the main looper 400 times and sleeps 25 ms after each pass whose condition is still
     * false, so it waits at most about 10 seconds. It keeps idling after the condition holds and
     * never throws, so the assertion after each call is what reports a wait that never finished.
     */
    private fun until(done: () -> Boolean) = repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (!done()) Thread.sleep(25) }

    /**
     * Measures the list and lays it out at 3000 by 2000 so it creates and binds the rows that fit,
     * then returns its children in order. Rows past the 2000-pixel height are not counted.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 3000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Reads the text of the view with the given id from every laid-out row, in row order;
     * requireViewById throws if a row lacks that view.
     */
    private fun texts(list: RecyclerView, id: Int) = rows(list).map { it.requireViewById<TextView>(id).text.toString() }

    @Test
    fun `a club from the map shows its details and, made a favourite, is the favourites filter's one club`() {
        // The device's part: a fix at the City Centre club.
        val application = RuntimeEnvironment.getApplication()
        // Keeps the shadowed location manager so GPS can be enabled now and fixes can be pushed
        // once the map is shown.
        val locations = shadowOf(application.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        logInToHome()
        // Events accepted here drive the app's navigation; the same relay opens the clubs filter
        // at the end.
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseModule(Module.DISCOVER))
        // The app answers the module choice by starting the map; building that started intent runs
        // the map's lifecycle up to resumed.
        val shown = Robolectric.buildActivity(MapActivity::class.java, nextStartedActivity()).setup()
        val map = shown.get()
        // The map asks for fine location; the member grants it in the system's question, which pauses the map.
        val asked = nextStartedActivity()
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(map).lastRequestedPermission.requestedPermissions.toList())
        // Pausing, granting, delivering the result and resuming mirror the system dialog covering
        // the map; the grant comes before the result so the permission is already held when the
        // map receives it.
        shown.pause()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(map).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED)))
        shown.resume()
        val picker = map.requireViewById<RecyclerView>(R.id.clubPickerRecyclerView)
        // The map follows the device's place once it is shown: its clubs come nearest first.
        until { locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.2; longitude = 21.0 }); rows(picker).size == 3 }
        assertEquals(listOf("City Centre", "Riverside", "North Park"), texts(picker, R.id.clubName))
        // Riverside, at 52.21, 21.01, is its great-circle distance away (haversine on R = 6371 km), as the picker formats it.
        val h = sin(Math.toRadians(0.01) / 2).pow(2) + cos(Math.toRadians(52.2)) * cos(Math.toRadians(52.21)) * sin(Math.toRadians(0.01) / 2).pow(2)
        assertEquals(map.getString(R.string.android_map_club_distance, GoalFormatter.formatDistance(2 * 6371000.0 * asin(sqrt(h)), UnitSystem.METRIC)),
            texts(picker, R.id.clubDistance)[1])

        // The row is found by name rather than by position, so the tap does not depend on the sort
        // order checked above.
        rows(picker)[texts(picker, R.id.clubName).indexOf("Riverside")].performClick()
        // The details screen is built from the intent the tap started; its title fills only once
        // the club's details arrive, hence the wait.
        val detailsScreen = Robolectric.buildActivity(ClubDetailsActivity::class.java, nextStartedActivity()).setup()
        val details = detailsScreen.get()
        val title = details.requireViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        until { title.title?.toString() == "Riverside" }
        assertEquals("Riverside", title.title.toString())
        // The club's photos; the second one opens full screen.
        val photos = details.requireViewById<RecyclerView>(R.id.photosView)
        until { rows(photos).size == 2 }
        // The pager is expected to open at the tapped photo: two pages, current index 1.
        rows(photos)[1].performClick()
        val photo = Robolectric.buildActivity(FullscreenPhotoActivity::class.java, nextStartedActivity()).setup().get()
            .requireViewById<ViewPager>(R.id.photosViewPager)
        until { photo.currentItem == 1 }
        assertEquals(listOf(2, 1), listOf(photo.adapter!!.count, photo.currentItem))
        val tabs = details.requireViewById<TabLayout>(R.id.tabLayout)
        // Four tabs with Classes included; ClubDetailsActivityTest, whose company has no classes,
        // leaves that tab out.
        assertEquals(listOf("About", "Classes", "Trainers", "Contacts"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(3)!!.select()
        val contacts = details.requireViewById<RecyclerView>(R.id.contactsView)
        // The contacts list fills asynchronously, so it is awaited before its first row is tapped.
        until { rows(contacts).isNotEmpty() }
        // The device's dialler, which takes tel: links, dials the club's reception.
        shadowOf(details.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+48220000002")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.dialer"; name = "DialActivity" } })
        rows(contacts)[0].requireViewById<View>(R.id.contactPhone).performClick()
        assertEquals("tel:+48220000002", nextStartedActivity().data.toString())
        // The opening hours open from a click area on the details screen, and the new screen is
        // built from that started intent.
        details.requireViewById<View>(R.id.openingHoursClickArea).performClick()
        val week = Robolectric.buildActivity(OpeningHoursActivity::class.java, nextStartedActivity()).setup().get()
            .requireViewById<LinearLayout>(R.id.openingHoursList)
        fun hours() = (0 until week.childCount).map { week.getChildAt(it).requireViewById<TextView>(R.id.openingHoursItemHours).text.toString() }
        // Seven rows, one per weekday, all with the same range written with AM and PM.
        until { week.childCount == 7 }
        assertEquals(List(7) { "6:00 AM - 10:00 PM" }, hours())

        // The favourite toggle is sent as a menu selection, and the wait is on the server having
        // seen the add call rather than on any change on screen.
        details.onOptionsItemSelected(RoboMenuItem(R.id.set_favourite_action))
        until { "/Clubs/AddToFavourites" in appServer.server.calls }
        // Back to the map and North Park's details: its heart adds North Park, then removes it, and the details show no other
        // club (each club opened before stayed subscribed, and the last of them to answer a favourite's change was shown).
        details.onBackPressedDispatcher.onBackPressed()
        // After the back press the details screen is paused, stopped and destroyed by hand, so the
        // map is the screen in front when North Park is tapped.
        detailsScreen.pause().stop().destroy()
        rows(picker)[texts(picker, R.id.clubName).indexOf("North Park")].performClick()
        val second = Robolectric.buildActivity(ClubDetailsActivity::class.java, nextStartedActivity()).setup().get()
        val secondTitle = second.requireViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        until { secondTitle.title?.toString() == "North Park" }
        // Copy-on-write, so names added from whichever thread delivers the events are seen by the
        // assertions; a state with no details adds null.
        val shownClubs = CopyOnWriteArrayList<String?>()
        (AppProviders.clubDetailsViewModel.instance.value.events as Observable<*>).subscribe { shownClubs += (it as ClubDetailsState).clubDetails?.club?.name }
        // Looks the item up afresh each time, because its title flips between add and remove as
        // the favourite changes.
        fun heart() = second.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.set_favourite_action)
        second.onOptionsItemSelected(heart())
        until { heart().title.toString() == second.getString(R.string.android_remove_from_favourites) }
        second.onOptionsItemSelected(heart())
        until { heart().title.toString() == second.getString(R.string.android_add_to_favourites) }
        // drop(1) skips Riverside's earlier add, leaving North Park's add and then its remove, in
        // that order.
        assertEquals(listOf("/Clubs/AddToFavourites", "/Clubs/RemoveFromFavourites"), appServer.server.calls.filter { it.endsWith("ToFavourites") || it.endsWith("FromFavourites") }.drop(1))
        // distinct() folds repeated states; a single name means no state for any other club was
        // emitted during the toggles.
        assertEquals(listOf("North Park"), shownClubs.distinct())
        assertEquals("North Park", secondTitle.title.toString())
        // What the map's filter button sends (its buttons are wired once Google's map has loaded, which it can't here).
        events.accept(AppEvent.User.ChooseScreen(Screen.CLUBS_FILTER))
        // The filter screen is built from the intent that the screen choice started.
        val filter = Robolectric.buildActivity(NorsaLiaActivity::class.java, nextStartedActivity()).setup().get()
        // The click goes to the checkable item's inner view, the one that takes taps.
        filter.requireViewById<ItemCheckable>(R.id.norsaLiaFavouriteClubs).binding.itemCheckable.performClick()
        // The map picker built at the start refilters. Riverside is the only row because North
        // Park was added and then removed.
        until { texts(picker, R.id.clubName) == listOf("Riverside") }
        assertEquals(listOf("Riverside"), texts(picker, R.id.clubName))
        assertEquals(View.VISIBLE, rows(picker)[0].requireViewById<View>(R.id.isFavouriteView).visibility)
    }
}
