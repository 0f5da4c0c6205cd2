/*
 * Drives GalriDexFlow.createOn with slot taps, dialog buttons and subject streams for the last
 * result, the booked sessions and the bought products, then checks the states and app events. A
 * confirmed booking shows GalriDexWaitingState until its result arrives. The summary is shown
 * again when the booked list gains the booking. Closing the summary returns to IdleBookingState.
 */
package app.training

import app.model.requests.DataFailure
import app.model.requests.Success
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.BoughtProduct
import com.talsatro.perfectgym.data.ProductQuantity
import com.talsatro.perfectgym.data.TorreRexSlot
import com.talsatro.perfectgym.data.ValidityTrigger
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.dialog.BookingDialogEvent

/** The PT slots screen's booking flow: confirmation, the booking sent to the app, its summary, the finished booking. */
class GalriDexFlowTest {
    private val slot = TorreRexSlot("Personal training", "2026-12-14T10:00:00Z", 60, 1, "City Centre", 1, 3, 2, "Anna Nowak", null)
    private val slotClicks = PublishSubject.create<TorreRexSlot>()
    private val buttons = PublishSubject.create<BookingDialogEvent>()
    // The result of an earlier booking, replayed as the app's last result is.
    private val lastResult = BehaviorSubject.createDefault<Any>(ValueHolder(Success(40L)))
    private val booked = BehaviorSubject.createDefault<Any>(emptyList<BookedTorreRex>())
    /**
     * The summaries' 4 is the second number of the first product's quantity; the second product's
     * 5 shows up nowhere.
     */
    private val bought = BehaviorSubject.createDefault<Any>(listOf(
        BoughtProduct(1, 3, "PT session", ProductQuantity(10, 4), "2026-12-01T00:00:00Z", null, "City Centre", null, ValidityTrigger.AT_RETAIL, "Service"),
        BoughtProduct(2, 9, "Other", ProductQuantity(5, 5), "2026-12-01T00:00:00Z", null, "City Centre", null, ValidityTrigger.AT_RETAIL, "Service")))
    private val flow = GalriDexFlow.createOn(slotClicks, buttons, lastResult, booked, bought)
    private val states = flow.first.test()
    private val appEvents = flow.second.test()

    @Test
    fun `a confirmed booking is sent, its own result shows with the sessions left and the booking, and closing it finishes the booking`() {
        slotClicks.onNext(slot)
        buttons.onNext(BookingDialogEvent.Confirm)
        appEvents.assertValues(AppEvent.User.PersonalTrainings.Book(1, 2, 1, "2026-12-14T10:00:00Z"))
        // The result 41 arrives after the Book event, so it becomes the summary, not the replayed
        // 40.
        lastResult.onNext(ValueHolder(Success(41L)))
        // The booked list that the app reloads after the booking holds it a little later.
        val booking = BookedTorreRex("Personal training", "2026-12-14T10:00:00Z", "2026-12-14T11:00:00Z", "City Centre", 41, "Anna Nowak", null)
        // The new list holds a booking with the same 41, and the summary is shown again with it.
        booked.onNext(listOf(booking))
        // Closing the summary returns to idle and sends BookingFinished with the booking.
        buttons.onNext(BookingDialogEvent.Confirm)
        assertEquals(listOf(IdleBookingState, BookingConfirmation(slot), GalriDexWaitingState, BookingSummary(Success(41L), slot, null, 4),
            BookingSummary(Success(41L), slot, booking, 4), IdleBookingState), states.values())
        appEvents.assertValueAt(1, AppEvent.User.PersonalTrainings.BookingFinished(booking))
    }

    @Test
    fun `a cancelled confirmation sends nothing, and a failed booking's summary closes without a finished booking`() {
        slotClicks.onNext(slot)
        buttons.onNext(BookingDialogEvent.Cancel)
        appEvents.assertNoValues()

        slotClicks.onNext(slot)
        buttons.onNext(BookingDialogEvent.Confirm)
        // A second tap on a slot while the booking waits does not start another.
        slotClicks.onNext(slot)
        val failure = DataFailure("No product", null, "UserDoesntHaveProductToBookTraining", false, null)
        // The failure still produces a summary, with no booking.
        lastResult.onNext(ValueHolder(failure))
        buttons.onNext(BookingDialogEvent.Confirm)
        // The second slot tap added no state between waiting and the summary.
        assertEquals(listOf(IdleBookingState, BookingConfirmation(slot), IdleBookingState, BookingConfirmation(slot), GalriDexWaitingState,
            BookingSummary(failure, slot, null, 4), IdleBookingState), states.values())
        // The only app event is the Book; closing a failed booking's summary sends no
        // BookingFinished.
        appEvents.assertValueCount(1)
    }
}
