package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts one of several wrapped functions to the mapper, predicate and bi-function interfaces;
 * [selector] tells which function is wrapped and what the mapper hands back.
 */
class MappingFunctionAdapter(
    val delegate: kotlin.Function<*>,
    val selector: Int,
) : Function<Any, Any?>, Predicate<Any>, BiFunction<Any, Any, Any?> {
    /**
     * Each selector fixes both the cast applied to delegate and the value returned; a selector
     * that does not match the wrapped type fails with ClassCastException on first use.
     */
    override fun apply(p0: Any) = when (selector) {
        0 -> (delegate as ObjectFunction).invoke(p0)
        1 -> (delegate as ObjectFunction).invoke(p0)
        2 -> (delegate as ObjectFunction).invoke(p0)
        // The classes builder's club choice (3) and the classes filter's end date (7) read the mapper's result.
        3 -> (delegate as ObjectFunction).invoke(p0)
        5 -> (delegate as ItemFunction).invoke(p0)
        8 -> (delegate as FilterEvent).invoke(p0)
        9 -> (delegate as FilterEvent).invoke(p0)
        10 -> (delegate as FilterEvent).invoke(p0)
        11 -> (delegate as ObjectFunction).invoke(p0)
        13 -> (delegate as ObjectFunction).invoke(p0)
        14 -> (delegate as ObjectFunction).invoke(p0)
        15 -> (delegate as ObjectFunction).invoke(p0)
        17 -> (delegate as ObjectFunction).invoke(p0)
        18 -> (delegate as FilterEvent).invoke(p0)
        19 -> (delegate as FilterEvent).invoke(p0)
        20 -> (delegate as ObjectFunction).invoke(p0)
        24 -> (delegate as ObjectFunction).invoke(p0)
        25 -> (delegate as ObjectFunction).invoke(p0)
        26 -> (delegate as SingleArgFunction).invoke(p0)
        27 -> (delegate as ObjectFunction).invoke(p0)
        28 -> (delegate as SingleArgFunction).invoke(p0)
        // The delegate runs only for its effect, and the mapper always yields emptyMap<Any, Any>() instead of
        // the delegate's result.
        4 -> {
            (this.delegate as ObjectFunction).invoke(p0)
            emptyMap<Any, Any>()
        }
        6 -> (delegate as ObjectFunction).invoke(p0)
        7 -> (delegate as ObjectFunction).invoke(p0)
        12 -> {
            (this.delegate as ObjectFunction).invoke(p0)
            Unit
        }
        16 -> {
            (this.delegate as ObjectFunction).invoke(p0)
            Unit
        }
        // Selectors 21 and 22 always yield true, and 23 always yields false, whatever the delegate
        // returns.
        21 -> {
            (this.delegate as ObjectFunction).invoke(p0)
            true
        }
        22 -> {
            (this.delegate as ObjectFunction).invoke(p0)
            true
        }
        23 -> {
            (this.delegate as ObjectFunction).invoke(p0)
            false
        }
        else -> {
            (this.delegate as SingleArgFunction).invoke(p0)
            Unit
        }
    }

    /**
     * Unlike apply, this ignores selector; the delegate must be an ObjectFunction returning a
     * Boolean, or the cast throws.
     */
    override fun test(p0: Any) = (delegate as ObjectFunction).invoke(p0) as Boolean

    override fun apply(p0: Any, p1: Any) = (delegate as BiInvoker).invoke(p0, p1)
}
