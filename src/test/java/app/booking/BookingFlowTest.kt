/*
 * Feeds hand-made events and subject streams into BookingFlow.createOn, then checks the screen
 * states from the pair's first stream and the app events from its second. The test observers
 * subscribe when the class is built, so each test's state list starts with SignUpItem. The
 * trampoline scheduler runs every step on the calling thread, so each accept has landed before the
 * next line runs.
 */
package app.booking

import app.model.requests.Success
import app.support.ValueHolder
import com.jakewharton.rxrelay2.PublishRelay
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.ClassBookingInfo
import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.dialog.BookingDialogEvent

/** The class details' booking flow: confirmation, the request sent to the app, its summary, the guest gate. */
class BookingFlowTest {
    private val yoga = FullQuanoVio(7, "2026-12-14T10:00:00", "2026-12-14T11:00:00", 3, 10, 0, null, null, null, null, 1,
        0.0, 0, "City Centre", "Yoga", null, null, 1, true, null, null, false)
    private val events = PublishRelay.create<Any>()
    private val isGuest = BehaviorSubject.createDefault<Any>(false)
    // A result of an earlier booking, replayed as the app's last result is.
    private val lastResult = BehaviorSubject.createDefault<Any>(ValueHolder(ClassBookingInfo(3, 30, true, false)))
    private val bookings = BehaviorSubject.createDefault<Any>(listOf(DbClassBooking(70, 1, 7, false, false, false, null, null)))
    private val flow = BookingFlow.createOn(events, isGuest, Observable.just(false), lastResult, bookings, Schedulers.trampoline())
    private val states = flow.first.test()
    private val appEvents = flow.second.test()

    @Test
    fun `a confirmed booking is sent and its own result shows as the summary until the dialog closes`() {
        val detailsWithBookings = FullQuanoVioWithBookings(yoga, emptyList())
        events.accept(StartBooking(detailsWithBookings, null))
        events.accept(BookingDialogEvent.Confirm)
        appEvents.assertValues(AppEvent.User.Classes.Book(7, null))
        val info = ClassBookingInfo(7, 70, true, false)
        // The result for class 7 and booking 70 becomes the summary; the earlier one for class 3,
        // replayed at creation, produced none.
        lastResult.onNext(ValueHolder(info))
        // This second Confirm, sent while the summary shows, adds no state and no app event; only
        // the Cancel after it closes back to SignUpItem.
        events.accept(BookingDialogEvent.Confirm)
        events.accept(BookingDialogEvent.Cancel)
        assertEquals(listOf(SignUpItem, BookConfirmation(detailsWithBookings, null),
            Summary(Success(info), detailsWithBookings, DbClassBooking(70, 1, 7, false, false, false, null, null)), SignUpItem), states.values())
        appEvents.assertValueCount(1)
    }

    @Test
    fun `a family member's booking is cancelled after confirmation and a guest starts no booking`() {
        val sonsBooking = BookingWithFamilyMember(71, 7, false, null, 5, "Tom", null, null)
        val detailsWithBookings = FullQuanoVioWithBookings(yoga, listOf(sonsBooking))
        // CancelBooking below takes booking 71 from the list because that booking carries member
        // 5.
        events.accept(StartCancelling(detailsWithBookings, 5))
        events.accept(BookingDialogEvent.Confirm)
        appEvents.assertValues(AppEvent.User.Classes.CancelBooking(7, 71, 5))
        events.accept(BookingDialogEvent.Cancel)

        // With the guest flag true, the StartBooking adds no state, so the list ends with the
        // SignUpItem left by the Cancel.
        isGuest.onNext(true)
        events.accept(StartBooking(detailsWithBookings, null))
        assertEquals(listOf(SignUpItem, CancelConfirmation(detailsWithBookings, 5), SignUpItem), states.values())
    }
}
