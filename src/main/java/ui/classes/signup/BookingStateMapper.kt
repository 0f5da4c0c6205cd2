package ui.classes.signup

import app.support.ValueHolder

/** Maps a booking-info view event to the current booking state of [owner]. */
class BookingStateMapper(val owner: ClassSignUpView, val eventType: Int) : (Any) -> ValueHolder<*> {
    /**
     * Both event types return the same value; a null state gives a ValueHolder holding null.
     */
    override fun invoke(event: Any): ValueHolder<*> = when (eventType) {
        0 -> ValueHolder(owner.state?.bookingState)
        else -> ValueHolder(owner.state?.bookingState)
    }
}
