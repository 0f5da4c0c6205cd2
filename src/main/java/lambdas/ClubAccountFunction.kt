/*
 * Rx adapters for the club selection steps: one forwards a single value to a stored Kotlin
 * function, and the other picks the clubs to use from two ValueHolder inputs.
 */
package lambdas

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import app.support.ValueHolder

/** Hands one step of the club selection and profile refresh builders to an Rx operator; [kind] tells the call sites apart. */
class ClubAccountFunction(private val function: kotlin.Function<*>, private val kind: Int) : Function<Any, Any> {
    /**
     * The stored function must take one argument, or the cast throws ClassCastException on the
     * first apply.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (function as (Any?) -> Any)(value)
}

/** The selected clubs: the ones last chosen, or else (none chosen, logged out, account changed) the selected account's home club. */
class ClubSelectionCombiner(private val kind: Int) : BiFunction<Any, Any, Any> {
    /**
     * Example: chosen [] with account [A] yields [A], chosen [B] yields [B], and a null choice
     * also falls back to the account's clubs.
     */
    override fun apply(accountClubs: Any, chosenClubs: Any): Any =
        // An empty choice is none chosen: the migrated preference stores a missing choice as "[]".
        ValueHolder(((chosenClubs as ValueHolder<*>).value as List<*>?)?.takeIf { it.isNotEmpty() } ?: (accountClubs as ValueHolder<*>).value)
}
