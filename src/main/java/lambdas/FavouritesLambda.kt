/*
 * Maps each step of the favourites flow to its value, with kind chosen once per instance.
 */
package lambdas

import app.model.requests.ListHolder
import com.talsatro.perfectgym.appmodel.AppEvent

/**
 * The favourites builders' steps: [kind] picks one. A request's start makes the busy flag true,
 * its answer makes it false; a stored list is read from its holder.
 */
class FavouritesLambda(private val kind: Int) : (Any?) -> Any {
    /**
     * Example: kinds 19 and 21 always return true, marking a request as started, while kinds 20,
     * 22, 25 and 26 return false when it ends.
     */
    override fun invoke(value: Any?): Any = when (kind) {
        16 -> (value as AppEvent.User.Classes.AddToFavourites).classesTypeId
        18 -> (value as AppEvent.User.Classes.RemoveFromFavourites).classesTypeId
        19, 21 -> true
        20, 22, 25, 26 -> false
        27 -> Unit
        28 -> (value as ListHolder<*>).value!!
        17 -> emptyList<Any>()
        else -> (value as AppEvent.User.Classes.SetFavouritesFilter).settings
    }
}
