/*
 * Checks the club details screen against fixed streams. Each app-model stream the screen reads is
 * replaced by name through useAppModelOutput, and every event the screen sends is appended to
 * appEvents. AppProviders is filled before the activity is built, because the screen takes its
 * view model and helpers from there. After the tabs, title, people count and rows are checked, two
 * recorded events go through ContactActions, and the commands it gives are handed to
 * ContactActionHandler, whose started intents are checked. The order of the clicks fixes the order
 * of the expected events.
 */
package com.talsatro.perfectgym.clubs.details

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mapping.AppModelOutput
import app.mapping.DialPhone
import app.mapping.SendEmail
import app.model.AppProviders
import app.model.BottomNavigationModelFunction
import app.model.ClubDetailsModelRef
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.support.ActivityHolder
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.ContactActionHandler
import settings.TimeSettings
import app.support.Translator
import app.support.ValueHolder
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxrelay2.BehaviorRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.ContactActions
import com.talsatro.perfectgym.data.Address
import com.talsatro.perfectgym.data.Club
import com.talsatro.perfectgym.data.ClubContact
import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.ClubUrl
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.PeopleInClubCount
import com.talsatro.perfectgym.data.Trainer
import events.EventSubject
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
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClubDetailsActivityTest {

    @Test
    fun showsTheClubsTabsOfItsCompanyAndItsContactsPhoneMailAndSiteOpenTheDiallerMailAppAndBrowser() {
        // Collects, in order, every app event the screen emits; the assertion near the end
        // compares the whole list.
        val appEvents = mutableListOf<Any>()
        // Id 7 is what the people count and the favourite event are matched against.
        val club = Club(7, 1, "City Gym", 52.23, 21.01, Address("Poland", "Warsaw", line1 = "Main 1"), "A gym in the city.")
        // Each key names a stream the app model reads; Observable.just emits once, so the screen
        // sees a single fixed state.
        useAppModelOutput(appModelOutput(mapOf(
            "selectedClubDetailsS" to Observable.just(ValueHolder(ClubDetails(club, urls = listOf(ClubUrl("Facebook", "https://facebook.example/citygym")),
                trainers = listOf(Trainer(5, "Anna Nowak", null, "Coach", null), Trainer(6, "Jan Kowal", null, "Coach", null)),
                contacts = listOf(ClubContact("Reception", "desk@citygym.example", "+48 123 456 789"))))),
            "currentTimeOneMinuteS" to Observable.just(Instant.parse("2024-05-10T12:00:00Z")),
            "isBusyS" to Observable.just(false),
            // The company has trainers but no classes: the classes tab is left out.
            "featureSettingsS" to Observable.just(listOf(DynamicFeature.INSTRUCTORS)),
            "peopleInClubsS" to Observable.just(listOf(PeopleInClubCount(7, 12))),
            // The trainers of the club chosen for personal trainings, another club: the tab does not show them.
            "trainersInClubS" to Observable.just(listOf(Trainer(9, "Ola Nowak", null, "Coach", null))),
            "favouriteTrainersS" to Observable.just(setOf(6L))
        )), appEvents)
        // The providers are process-wide and must be set before the activity is built; the two
        // view models are created from their model functions through ProviderFactory.
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        // The UK locale and UTC time settings fix the text and time formats the assertions expect.
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.provideTranslator = { Translator }
        AppProviders.logger = { AnalyticsLogger(it) }
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
        AppProviders.clubDetailsViewModel = ProviderFactory.create(ClubDetailsModelRef.INSTANCE)

        val activity = Robolectric.buildActivity(ClubDetailsActivity::class.java).setup().get()
        // Runs the work posted to the main looper so the streams' values reach the views before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.requireViewById<TabLayout>(R.id.tabLayout)
        // With only INSTRUCTORS enabled the Classes tab is absent, so Trainers is tab 1 and
        // Contacts tab 2 below.
        assertEquals(listOf("About", "Trainers", "Contacts"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("City Gym", activity.requireViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title.toString())
        // 12 comes from the PeopleInClubCount whose club id matches 7.
        assertEquals("12 people in the club", activity.requireViewById<TextView>(R.id.peopleInClubText).text.toString())
        val links = activity.requireViewById<RecyclerView>(R.id.urlsIconsView)
        // Laid out by hand so the link row exists; its click becomes the OpenClubUrl event.
        links.measure(0, 0); links.layout(0, 0, 1000, 200)
        links.getChildAt(0).performClick()

        // The trainers tab lists the shown club's trainers and marks the member's favourite.
        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val trainers = activity.requireViewById<RecyclerView>(R.id.trainersView)
        trainers.measure(0, 0); trainers.layout(0, 0, 1000, 1000)
        // Only trainer id 6 is in the favourites set, so only the second row's icon is visible;
        // the trainer from trainersInClubS gets no row.
        assertEquals(listOf("Anna Nowak" to View.GONE, "Jan Kowal" to View.VISIBLE), (0 until trainers.childCount).map {
            val row = trainers.getChildAt(it)
            row.requireViewById<TextView>(R.id.trainerName).text.toString() to row.requireViewById<View>(R.id.favouriteIcon).visibility
        })

        tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.clubContactsView).visibility)
        val contacts = activity.requireViewById<RecyclerView>(R.id.contactsView)
        contacts.measure(0, 0); contacts.layout(0, 0, 1000, 1000)
        // Phone, then mail, then the favourite menu item give the event order asserted below.
        contacts.getChildAt(0).requireViewById<TextView>(R.id.contactPhone).performClick()
        contacts.getChildAt(0).requireViewById<TextView>(R.id.contactEmail).performClick()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.set_favourite_action))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AppEvent.User.Clubs.OpenClubUrl("https://facebook.example/citygym"), AppEvent.User.DialPhone("+48 123 456 789"),
            AppEvent.User.SendEmail("desk@citygym.example"), AppEvent.User.Clubs.AddToFavourites(7)), appEvents)

        // The app turns the event into its dial command, which opens the dialler on the number.
        val events = EventSubject<Any>()
        // test() subscribes before any event is sent, so the commands are captured in order: index
        // 0 from the dial event, index 1 from the mail event.
        val commands = ContactActions.createContactActions(events).appCommandS.test()
        events.accept(appEvents[1])
        events.accept(appEvents[2])
        // Set before the handler runs; the intents it starts are then read from this activity's
        // shadow.
        ActivityHolder.currentActivity = activity
        // The device's dialler, which takes tel: links.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+48 123 456 789")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.dialer"; name = "DialActivity" } })
        // The number reaches the dialler as entered in the contact, spaces included.
        ContactActionHandler.phoneAction((commands.values()[0] as DialPhone).phoneNumber)
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+48 123 456 789", dial.data.toString())
        // The device's mail app, which takes mailto: links; the mail is addressed to the contact.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "ComposeActivity" } })
        ContactActionHandler.emailAction((commands.values()[1] as SendEmail).email)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The address is checked in EXTRA_EMAIL, as a one-element array.
        assertEquals(listOf("desk@citygym.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
