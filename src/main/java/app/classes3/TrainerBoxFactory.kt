/*
 * Maps the inputs of the class details screen through one function whose behaviour depends on
 * kind. The same object works as an RxJava Function and as a Kotlin lambda. apply only forwards to
 * invoke, so both paths give the same result. Each kind casts its input to one expected type. A
 * kind outside the handled ones fails with IllegalArgumentException on its first call, not when
 * the object is built.
 */
package app.classes3

import app.booking.BookingAction
import app.support.ValueHolder
import booking.cancel.ui.CancelTrainingEvent
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.ClassParticipant
import com.talsatro.perfectgym.data.DbClassesParticipant
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.DbAccount
import app.booking.Summary
import galridex.dialog.OverlappingPtState
import io.reactivex.functions.Function
import ui.dialog.BookingDialogEvent

/** A tap on the class details' trainer box. */
object TrainerBoxClick

/**
 * The class details screen's mappings, one a kind: kinds 8-22 turn its view's taps and dialog
 * answers into the screen's events, kinds 0-7 are steps of its model. The trainer box maps its
 * clicks with the kind-less form (TrainerBoxClick).
 */
@Suppress("UNCHECKED_CAST")
class TrainerBoxFactory(val kind: Int = -1) : Function<Any, Any>, (Any) -> Any {

    override fun apply(click: Any): Any = invoke(click)

    override fun invoke(value: Any): Any = when (kind) {
        -1 -> TrainerBoxClick
        // Unwraps a booking event to the step it carries, undoing the wrapping that kinds 17 to 19
        // apply.
        0 -> (value as ClassBookingEvent).event
        // The member's own booking of the class (the cancel button shows only when there is one).
        1 -> (value as FullQuanoVioWithBookings).bookings.first { it.relationId == null }
        // Turns the chosen booking into a cancel request and keeps its relation id, so the request
        // names the same booking relation it came from.
        2 -> (value as BookingWithFamilyMember).let { AppEvent.User.Classes.CancelBooking(it.classesId, it.bookingId, it.relationId) }
        // Wraps the booked training in a cancel event for the training cancel flow.
        3 -> CancelTrainingEvent(value as BookedTorreRex)
        4 -> AppEvent.User.Classes.HideOverlappingDialog
        // The participants fetched for the chosen class, less those who cancelled.
        5 -> (value as Map<*, List<DbClassesParticipant>>).values.flatten().filter { !it.isCanceled }
            .map { ClassParticipant(it.id, it.firstName, it.photoUrl, it.instagramUrl) }
        // The booked training that overlaps the class, as the overlapping dialog shows it.
        6 -> (value as Pair<ValueHolder<BookedTorreRex?>, DbAccount>).let { (overlapping, account) ->
            ValueHolder(overlapping.value?.let { training ->
                OverlappingPtState(listOf(account.firstName, account.lastName).joinToString(" "), account.photoUrl,
                    training.trainerName, training.trainerPhoto, training.name)
            })
        }
        // A booking flow that has just reached its summary.
        7 -> (value as Pair<*, *>).let { (previous, current) -> current is Summary && previous !is Summary }
        // Kinds 8, 9, 11 to 14 and 20 ignore their input and always return the same singleton
        // event.
        8 -> ClassesRefreshEvent
        // The overlapping-bookings sheet only closes.
        9 -> ClassesCloseEvent
        // The training-cancelling dialog's answer, as the training cancel flow reads it (confirmed or not).
        10 -> QuanoVioEvent(booking.cancel.ui.ClosedEvent(value == BookingDialogEvent.Confirm))
        11 -> ClassesSearchEvent
        12 -> PtSessionEvent
        13 -> ClassesCheckInEvent
        14 -> ClassesParticipantsEvent
        // Kinds 15 and 16 hand the value on unchanged.
        15, 16 -> value
        // Only booking actions and booking dialog answers get wrapped. For example,
        // BookingDialogEvent.Confirm becomes ClassBookingEvent(Confirm), while any other value
        // passes through as it is.
        17, 18, 19 -> if (value is BookingAction || value is BookingDialogEvent) ClassBookingEvent(value) else value
        20 -> BookingCancelEvent
        // The reminder dialog's answer, then its closing.
        21 -> if (value is Boolean) ClassReminderEvent(value) else ClassesBookingResultEvent
        // Only Confirm asks to cancel the overlapping training. Any other answer, a dismissal
        // included, counts as closing the dialog without cancelling.
        22 -> if (value == BookingDialogEvent.Confirm) ClassesRequestEvent else ClassSelectedEvent
        else -> throw IllegalArgumentException("kind $kind")
    }
}
