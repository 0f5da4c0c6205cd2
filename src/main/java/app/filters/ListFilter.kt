package app.filters

import io.reactivex.functions.BiFunction

/** Combines two flags; [kind] selects how. */
class ListFilter(val kind: Int) : BiFunction<Boolean, Boolean, Boolean> {
    // The screen is busy while either flag is set.
    override fun apply(first: Boolean, second: Boolean): Boolean = first || second
}
