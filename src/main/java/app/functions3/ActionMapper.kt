/*
 * Maps classes-filter events to the model's events by kind: each favourites or club event's field
 * is rewrapped in its counterpart type, and a favourites item's tap flips the held Boolean.
 */
package app.functions3

import app.support.ValueHolder

/**
 * The classes filter's steps (kinds 20-29): the sections' events made the screen's events, and a favourites
 * item's tap made its new state.
 */
class ActionMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kinds 20, 21 and 26 only mark the tap: CallbackAdapter gives the event.
        20, 21, 26 -> Unit
        22 -> BiInvoker((value as FavouriteSelectionEvent).clubId)
        // The isChecked of this event becomes ApiFactoryFunction, which the model applies to the
        // favourite clubs setting.
        23 -> ApiFactoryFunction((value as ClubsSelectionEvent).isChecked)
        24 -> BookingRequest((value as FavouriteToggleEvent).isChecked)
        25 -> PasswordValidationSource((value as SaveFiltersEvent).isChecked)
        // Kind 27 expects the value itself to be a Boolean; for 28 and 29 a holder of null or of a
        // non-Boolean throws on the cast.
        27 -> FilterAction(value as Boolean)
        // A tap turns the favourite clubs (28) or trainers (29) item over.
        28, 29 -> !((value as ValueHolder<*>).value as Boolean)
        else -> throw IllegalArgumentException("ActionMapper kind $kind is not the classes filter's")
    }
}
