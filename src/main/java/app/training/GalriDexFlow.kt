/*
 * Folds four input streams into one step value with scan, then splits it into dialog states and
 * app events. The fold lives in next, which takes the current step and one input and returns the
 * new step; each kind of input has its own type so that next can tell them apart. A second pass
 * over the states detects the summary closing and emits the finished event.
 */
package app.training

import app.booking.state.bookedTrainingMapper
import app.booking.state.bookingFinishedMapper
import app.booking.state.bookingFinishedPredicate
import app.booking.state.bookingSummaryMapper
import app.model.requests.BookingStatus
import app.model.requests.Success
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.BoughtProduct
import com.talsatro.perfectgym.data.TorreRexSlot
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import ui.dialog.BookingDialogEvent

/**
 * The personal-training booking flow of the slots screen (PT_TRAININGS). A tapped slot asks for
 * confirmation; the dialog's Confirm sends the booking to the app and waits; the app's result shows
 * as the summary, with the booking once the booked list holds it and the sessions left on the
 * slot's product; Cancel, or the summary's button, closes the dialog, and closing the summary of a
 * made booking tells the app that the booking finished (AppEvent...BookingFinished).
 */
object GalriDexFlow {

    /**
     * waitsForResult gates both a second Confirm and incoming results. appEvent lives for one step
     * only, because next clears it. slot keeps the tapped slot for the summary.
     */
    private data class Step(
        val state: GalriDexFlowState,
        val waitsForResult: Boolean,
        val booked: List<BookedTorreRex>,
        val appEvent: Any?,
        val slot: TorreRexSlot? = null,
    )

    /**
     * Wraps the booked list so that next can tell it apart from the result pairs and the other
     * inputs in the merged stream.
     */
    private class Booked(val list: List<BookedTorreRex>)

    /** The booking dialog's states (IdleBookingState while none shows) and the app events of the flow. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createOn(
        slotClickS: Observable<TorreRexSlot>,
        buttonS: Observable<BookingDialogEvent>,
        lastBookingResultS: Observable<*>,
        bookedTrainingsS: Observable<*>,
        boughtProductsS: Observable<*>,
    ): Pair<Observable<GalriDexFlowState>, Observable<Any>> {
        // A result with the member's bought products, whose quantity left on the slot's product the summary shows.
        val resultS = (lastBookingResultS as Observable<Any>)
            .map { (it as? ValueHolder<*>)?.value ?: it }
            .withLatestFrom((boughtProductsS as Observable<Any>).startWith(emptyList<BoughtProduct>()),
                BiFunction { result: Any, products: Any -> Pair(result as BookingStatus, products as List<*>) })
        val bookedS = (bookedTrainingsS as Observable<Any>).map { Booked(it as List<BookedTorreRex>) }
        /**
         * replay(1).refCount shares one fold between the state and event streams, so both see the
         * same steps. Once neither stream is subscribed, the fold restarts from idle.
         */
        val stepS = Observable.merge(slotClickS, buttonS, resultS, bookedS)
            .scan(Step(IdleBookingState, false, emptyList(), null)) { step, input -> next(step, input) }
            .replay(1).refCount()
        /**
         * Steps that keep the state, such as a booked-list update or an ignored tap, emit no new
         * state.
         */
        val stateS = stepS.map { it.state }.distinctUntilChanged()
        // A summary closed (the step from it back to idle) whose booking the booked list holds finishes the booking.
        val finishedS = stateS.scan(Pair<GalriDexFlowState?, GalriDexFlowState?>(null, null)) { (_, previous), state -> Pair(previous, state) }
            .filter(bookingFinishedPredicate).map(bookingSummaryMapper).map(bookedTrainingMapper)
            .filter { it.value != null }.map { bookingFinishedMapper(it.value!!) as Any }
        val appEventS = Observable.merge(stepS.filter { it.appEvent != null }.map { it.appEvent!! }, finishedS)
        return Pair(stateS, appEventS)
    }

    private fun next(step: Step, input: Any): Step {
        val state = step.state
        // Clearing appEvent first keeps an event from repeating on the steps after the one that
        // made it.
        val quiet = step.copy(appEvent = null)
        return when {
            // A summary shown before the booked list held the booking is filled in when the list
            // arrives.
            input is Booked -> quiet.copy(booked = input.list,
                state = if (state is BookingSummary && state.booking == null) state.copy(booking = bookingOf(state.result, input.list)) else state)
            // Slot taps are ignored while a dialog is open.
            input is TorreRexSlot -> if (state == IdleBookingState) quiet.copy(state = BookingConfirmation(input)) else quiet
            // This branch comes before the closing branches, so Confirm in the confirmation books
            // instead of closing the dialog.
            input == BookingDialogEvent.Confirm && state is BookingConfirmation && !step.waitsForResult ->
                step.copy(state = GalriDexWaitingState, waitsForResult = true, appEvent = state.slot.run {
                    AppEvent.User.PersonalTrainings.Book(clubId, trainerId, torreRexTypeId, startDateTimeText)
                }, slot = state.slot)
            // Any dialog event closes the summary, and in the confirmation any event other than
            // the booking Confirm closes it.
            input is BookingDialogEvent && state is BookingSummary -> quiet.copy(state = IdleBookingState)
            input is BookingDialogEvent && state is BookingConfirmation -> quiet.copy(state = IdleBookingState)
            // Only the result of the booking this flow sent ends the wait; an earlier result is not shown.
            input is Pair<*, *> && step.waitsForResult -> {
                val result = input.first as BookingStatus
                // slot is set together with waitsForResult, so it is present here.
                val slot = step.slot!!
                // Sessions left are summed over every bought product with the slot's product id:
                // quantities of 3 and 2 give 5, and a null quantity adds 0.
                val sessionsLeft = (input.second as List<*>).filterIsInstance<BoughtProduct>()
                    .filter { it.productId == slot.productId }.sumOf { it.quantity?.currentQuantity ?: 0 }
                quiet.copy(state = BookingSummary(result, slot, bookingOf(result, step.booked), sessionsLeft), waitsForResult = false)
            }
            else -> quiet
        }
    }

    /**
     * Only a Success gives a booking, matched on its data taken as a Long: data 42 finds the entry
     * with bookingId 42, and no match yields null.
     */
    private fun bookingOf(result: BookingStatus, booked: List<BookedTorreRex>) =
        (result as? Success)?.let { success -> booked.firstOrNull { it.bookingId == (success.data as? Number)?.toLong() } }
}
