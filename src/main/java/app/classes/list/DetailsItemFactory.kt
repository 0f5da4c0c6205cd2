/*
 * Turns a click signal into the event for one class. The click type fixed at construction chooses
 * among `ChooseDetails`, `BookingAction` or `CancelBookingAction` on the class id.
 */
package app.classes.list

import com.talsatro.perfectgym.data.QuanoVio

class DetailsItemFactory(val details: QuanoVio, val clickType: Int) : (Unit) -> Event {

    override fun invoke(value: Unit): Event {
        return when (clickType) {
            DETAILS -> ChooseDetails(details)
            SIGN_UP_FOR_CLASS -> BookingAction(details.id)
            // Sign-up and waiting-list both yield the same `BookingAction`. Any unknown click type
            // becomes a cancel.
            SIGN_UP_FOR_WAITING_LIST -> BookingAction(details.id)
            else -> CancelBookingAction(details.id)
        }
    }

    companion object {
        // Which clicked view of a class item produced the event
        const val DETAILS = 0
        const val SIGN_UP_FOR_CLASS = 1
        const val SIGN_UP_FOR_WAITING_LIST = 2
        const val CANCEL_BOOKING = 3
    }
}
