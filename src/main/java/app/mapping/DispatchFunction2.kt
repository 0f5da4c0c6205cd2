/*
 * Pairs a captured value with an integer selector to act as a one-argument function. Most
 * selectors pass the argument to the captured value as a DbApiForwarder. Selector 10 compares
 * screens, and any unlisted selector returns the captured value unchanged.
 */
package app.mapping


import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.RemoteAccountDetails
import app.navigation.ChooseScreenEvent

/** One-argument function whose behaviour is picked by [selector]; [target] is the captured value. */
class DispatchFunction2(val selector: Int, val target: Any) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any): Any? = when (selector) {
        0 -> (target as DbApiForwarder).invoke(it)
        1 -> (target as DbApiForwarder).invoke(it)
        // Only the companyId of a RemoteAccountDetails argument is forwarded, so any other
        // argument type throws ClassCastException.
        2 -> (target as DbApiForwarder).invoke((it as RemoteAccountDetails).companyId)
        3 -> (target as DbApiForwarder).invoke(it)
        7 -> (target as DbApiForwarder).invoke(it)
        8 -> (target as DbApiForwarder).invoke(it)
        9 -> (target as DbApiForwarder).invoke(it)
        // Uses identity (===), so the result is true only when the event holds this exact Screen
        // instance.
        10 -> (it as ChooseScreenEvent).screen === (target as Screen)
        else -> target
    }
}
