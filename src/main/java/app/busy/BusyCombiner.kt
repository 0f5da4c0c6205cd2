/*
 * Turns two busy flags into one with a logical OR, as a BiFunction for RxJava operators such as
 * combineLatest.
 */
package app.busy

import io.reactivex.functions.BiFunction

/** A screen is busy while either flag is set; [kind] only tells the call sites apart. */
class BusyCombiner(val kind: Int) : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(first: Boolean, second: Boolean): Boolean = first || second
}
