/*
 * Converts inputs of the class-ratings flow by a fixed kind: it reads the selected membership's
 * remote id, gives progress flags, builds the rating request parameters or the id of a dismissed
 * visit, and unwraps the list of visits still to rate. Each instance keeps one kind from
 * construction, and invoke casts its input to the type that kind expects.
 */
package app.mapping

import app.model.requests.ContractEntry
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.entitiesendpoint.requests.RateClassParams

/**
 * The class-ratings steps (ClassRatingsEffects), picked by [kind]; a mismatched input throws
 * ClassCastException.
 */
class RatingMappers(val kind: Int) : (Any?) -> Any? {

    /**
     * Kinds 0, 6, 8 and 9 and any kind not listed reach the else branch and throw
     * IllegalArgumentException.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // The selected membership's remote id, or an empty holder when none is selected.
        1 -> ValueHolder(((input as ValueHolder<*>).value as RemoteAccountDetails?)?.remoteId)
        // A rating or a dismissal in progress, then done once its answer is there.
        2, 11 -> true
        // Kinds 3 and 12 are the false counterparts of kinds 2 and 11. They ignore their input.
        3, 12 -> false
        // The event's id and rating go into the parameters in that order.
        4 -> (input as AppEvent.User.Classes.RateClass).let { RateClassParams(it.id, it.rating) }
        // Only the visit id reaches the dismissal call.
        5 -> (input as AppEvent.User.Classes.DismissRating).id
        // The visits still to rate; none while the list can't be loaded.
        7 -> (input as ContractEntry<*>).value as List<*>
        // A new empty list, whatever the input.
        10 -> emptyList<Any>()
        else -> throw IllegalArgumentException("RatingMappers: no case $kind")
    }
}
