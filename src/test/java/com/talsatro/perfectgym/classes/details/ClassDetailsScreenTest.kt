/*
 * Renders the class details screen on the real quanoVioModelImpl, with every output it reads
 * supplied as a fixed stream except isBusyS, which a BehaviorRelay lets the test toggle. The first
 * test checks the waiting-list header and a family member's row, re-renders by toggling busy, and
 * listens on the enclosing QuanoVioLayout's eventS. It then follows the cancel through the
 * confirmation dialog to the CancelBooking event. The second test calls boxTypeOfData directly,
 * with no activity. The booking flow answers from another thread, so the private waitFor polls the
 * main looper instead of idling it once.
 */
package com.talsatro.perfectgym.classes.details

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.classes3.QuanoVioLayout
import app.model.AppProviders
import app.model.BottomNavigationModelFunction
import app.model.appModelOutput
import app.model.quanoVioModelImpl
import app.model.useAppModelOutput
import app.quanovio.boxTypeOfData
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.jakewharton.rxrelay2.BehaviorRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.classes.BoxType
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import support.ProviderFactory
import java.util.Locale

/**
 * The class details on the real model (quanoVioModelImpl) with the app's outputs set by the test: a member on the
 * waiting list with a family member booked, as the box and the family rows show them and book or cancel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassDetailsScreenTest {
    /**
     * Events reaching the app model; waitFor puts them in its failure message when a condition
     * never holds.
     */
    private val appEvents = mutableListOf<Any>()

    @Before
    fun theApplicationsPart() {
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideEventLogger = { AnalyticsLogger(it) }
        // The screen model is the real quanoVioModelImpl, so the shown texts and the sent events
        // come from its logic applied to the outputs each test sets.
        AppProviders.quanoVio = ProviderFactory.create(::quanoVioModelImpl)
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
    }

    @Test
    fun theWaitingListPositionShowsAndAFamilyMembersRowCancelsThatMembersBookingAfterConfirmation() {
        // More spots are taken (11) than the limit (10), so the header is expected to show the
        // member's waiting-list position, 1, rather than a spot count.
        val yoga = FullQuanoVio(7, "2030-01-14T10:00:00+00:00", "2030-01-14T11:00:00+00:00", 11, 10, 2, null, "Anna Nowak", "Trainer", null, 1,
            0.0, 0, "City Centre", "Yoga", null, null, 1, true, null, 3, false)
        val own = BookingWithFamilyMember(70, 7, true, 1, null, "Alex", "Member", null)
        // This booking's id, 71, and the family member id, 5, together with class id 7, make up
        // the CancelBooking event expected at the end.
        val son = BookingWithFamilyMember(71, 7, false, null, 5, "Tom", "Member", null)
        // A relay that holds a current value, so that each accept re-emits the busy state and
        // makes the screen render again.
        val busyS = BehaviorRelay.createDefault(false)
        useAppModelOutput(appModelOutput(mapOf(
            "isBusyS" to busyS,
            "selectedClassS" to Observable.just(ValueHolder(FullQuanoVioWithBookings(yoga, listOf(own, son)))),
            "selectedClassesParticipantsS" to Observable.just(emptyMap<Long, List<Any>>()),
            "featureSettingsS" to Observable.just(listOf(DynamicFeature.FAMILY_BOOKING)),
            "favouriteTrainersS" to Observable.just(emptySet<Long>()),
            "familyMembersS" to Observable.just(listOf("Tom")),
            "overlappingSessionS" to Observable.just(emptyList<Any>()),
            "upcomingBookedTrainingS" to Observable.just(emptyList<Any>()),
            "isCancellingInProgressS" to Observable.just(false),
            "isGuestS" to Observable.just(false)
        )), appEvents)

        val activity = Robolectric.buildActivity(QuanoVioActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Your position on the waiting list: 1", activity.requireViewById<TextView>(R.id.quanoVioBoxHeaderText).text.toString())
        val family = activity.requireViewById<ViewGroup>(R.id.quanoVioFamilyMembersList)
        // Only the family member gets a row here; the member's own booking is not listed among the
        // family rows.
        assertEquals(1, family.childCount)
        val sonsRow = family.getChildAt(0)
        // Rendered again (busy and back), the row's one tap still goes out once.
        busyS.accept(true)
        busyS.accept(false)
        shadowOf(Looper.getMainLooper()).idle()
        val sent = mutableListOf<Any>()
        // Walks up the parent chain from the family list to the nearest QuanoVioLayout; it
        // subscribes after the re-render, so only the coming tap is counted.
        generateSequence<View>(family) { it.parent as? View }.filterIsInstance<QuanoVioLayout>().first().eventS.subscribe { sent += it }
        assertEquals("Tom Member", sonsRow.requireViewById<TextView>(R.id.familyMemberName).text.toString())

        sonsRow.requireViewById<View>(R.id.cancelBookingButton).performClick()
        // One tap gives exactly one event, even though the busy toggle bound the rows again.
        assertEquals(1, sent.size)
        // The booking flow runs on its own thread: the dialog and the request come a moment later.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.titleView)?.text?.toString() == "Cancel the booking of Tom?" }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.confirmButton).performClick()
        // The event carries class 7, booking 71 and family member 5, sent only after the dialog is
        // confirmed.
        waitFor { AppEvent.User.Classes.CancelBooking(7, 71, 5) in appEvents }
    }

    @Test
    fun sevenOfTenSpotsTakenShowTheLastSpotsBox() {
        val yoga = FullQuanoVio(8, "2030-01-14T10:00:00+00:00", "2030-01-14T11:00:00+00:00", 7, 10, 0, null, "Anna Nowak", "Trainer", null, 1,
            0.0, 0, "City Centre", "Yoga", null, null, 1, true, null, 3, false)
        // 7 of 10 spots taken with nobody waiting gives LastSpots; boxTypeOfData needs no activity
        // or providers.
        assertEquals(BoxType.LastSpots, FullQuanoVioWithBookings(yoga, emptyList()).boxTypeOfData())
    }

    /**
     * Makes up to 200 tries, 25 ms apart (about 5 seconds in all), running the main looper's
     * queued work before each check; when time runs out it fails with the collected events.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("never came: " + appEvents)
    }
}
