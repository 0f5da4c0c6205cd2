/*
 * Runs the class booking dialog as a state machine over event streams. Starts, dialog buttons and
 * request results are merged, folded by next into Step values on the given scheduler, and split
 * into the dialog states and the app events to send. A Step pairs the dialog state with a flag
 * saying a sent request's result is awaited, and with the app event that transition emits, if any.
 */
package app.booking

import app.model.requests.Success
import app.model.requests.DataFailure
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ClassBookingInfo
import com.talsatro.perfectgym.data.DbClassBooking
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import ui.dialog.BookingDialogEvent

/** A step of the class details' booking flow: a start, or what the flow asks the app to do. */
typealias BookingRequest = BookingAction

/**
 * The class booking flow of the class details screen. A start (StartBooking, StartCancelling) asks
 * for confirmation; the booking dialog's Confirm sends the booking or its cancelling to the app,
 * whose result shows as the summary; Cancel, or the summary's button, closes the dialog. A guest
 * starts no booking.
 */
object BookingFlow {

    private data class Step(val state: Any, val waitsForResult: Boolean, val appEvent: Any?)

    /** The dialog's states (SignUpItem while none shows) and the app events of the flow. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createOn(
        eventS: Observable<*>,
        isGuestS: Observable<*>,
        isBookingInProgressS: Observable<*>,
        lastBookingResultS: Observable<*>,
        bookingsS: Observable<*>,
        scheduler: Scheduler
    ): Pair<Observable<Any>, Observable<Any>> {
        val events = eventS as Observable<Any>
        /**
         * withLatestFrom drops items until its other stream has emitted, so startWith(false) lets
         * starts through before the first guest flag arrives; a start is dropped only while the
         * latest flag equals true.
         */
        val startS = events.ofType(BookingAction::class.java)
            .withLatestFrom((isGuestS as Observable<Any>).startWith(false), BiFunction { start: BookingAction, isGuest: Any -> Pair(start, isGuest) })
            .filter { it.second != true }
            .map { it.first as Any }
        val buttonS = events.ofType(BookingDialogEvent::class.java).map { it as Any }
        // The request's result (a refusal as it came), with the booking row it made when the bookings already hold it.
        val resultS = (lastBookingResultS as Observable<Any>)
            .withLatestFrom((bookingsS as Observable<Any>).startWith(emptyList<Any>()), BiFunction { result: Any, bookings: Any ->
                val info = (result as? ValueHolder<*>)?.value ?: result
                val booking = (bookings as? List<*>)?.filterIsInstance<DbClassBooking>()
                    ?.find { it.id == (info as? ClassBookingInfo)?.bookingId }
                Pair(info as? DataFailure ?: Success(info), booking) as Any
            })
        /**
         * replay(1).refCount() shares one scan between the two outputs, so states and app events
         * come from the same fold over one subscription to the inputs.
         */
        val stepS = Observable.merge(startS, buttonS, resultS)
            .observeOn(scheduler)
            .scan(Step(SignUpItem, false, null)) { step, input -> next(step, input) }
            .replay(1).refCount()
        /**
         * scan emits its seed first, so stateS opens with SignUpItem; distinctUntilChanged drops a
         * Confirm step that keeps the same confirmation state.
         */
        val stateS = stepS.map { it.state }.distinctUntilChanged()
        val appEventS = stepS.filter { it.appEvent != null }.map { it.appEvent!! }
        return Pair(stateS, appEventS)
    }

    private fun next(step: Step, input: Any): Step {
        val state = step.state
        return when {
            // A new start replaces any state and clears the waiting flag, so the result of a
            // request already sent is ignored when it arrives.
            input is StartBooking -> Step(BookConfirmation(input.detailsWithBookings, input.relationId), false, null)
            input is StartCancelling -> Step(CancelConfirmation(input.detailsWithBookings, input.relationId), false, null)
            input == BookingDialogEvent.Confirm && !step.waitsForResult && state is BookConfirmation ->
                Step(state, true, AppEvent.User.Classes.Book(state.detailsWithBookings.details.id, state.relationId))
            input == BookingDialogEvent.Confirm && !step.waitsForResult && state is CancelConfirmation -> {
                val booking = state.detailsWithBookings.bookings.firstOrNull { it.relationId == state.relationId }
                if (booking == null) Step(SignUpItem, false, null)
                else Step(state, true, AppEvent.User.Classes.CancelBooking(booking.classesId, booking.bookingId, state.relationId))
            }
            // Any other button closes the dialog, including a second Confirm while a result is
            // awaited or a Confirm with no confirmation showing.
            input is BookingDialogEvent -> Step(SignUpItem, false, null)
            // Only the result of the request this flow sent ends it; an earlier result is not shown.
            input is Pair<*, *> && step.waitsForResult -> {
                // The cast cannot fail on this path: only the two Confirm rules set
                // waitsForResult, and they keep a confirmation as the state.
                val details = (state as? BookConfirmation)?.detailsWithBookings ?: (state as CancelConfirmation).detailsWithBookings
                Step(Summary(input.first as app.model.requests.BookingStatus, details, input.second as DbClassBooking?), false, null)
            }
            else -> step.copy(appEvent = null)
        }
    }
}
