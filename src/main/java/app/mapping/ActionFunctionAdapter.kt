/*
 * Routes RxJava mapper, predicate and two-argument callbacks to one wrapped delegate, with the
 * integer selector deciding which delegate type each call casts to. All three methods read the
 * same selector and delegate, both fixed at construction. Each branch casts at call time, so a
 * delegate of the wrong type for its selector fails with ClassCastException when called, not when
 * the adapter is built.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts one of several wrapped functions to the mapper, predicate and bi-function interfaces;
 * [selector] tells which function is wrapped and what the mapper hands back.
 */
class ActionFunctionAdapter(
    val delegate: rh.a_2<*>,
    val selector: Int,
) : Function<Any, Any?>, Predicate<Any>, BiFunction<Any, Any, Any?> {
    /**
     * Selectors without their own branch, such as 4, 6 or 14, reach the last branch and expect a
     * DeviceAndCatalogMapper. The return type is Any? because branches mix delegate results with
     * Unit and true.
     */
    override fun apply(p0: Any) = when (selector) {
        // Selectors 0 and 15 discard the delegate result and yield Unit; selector 1 always
        // yields true.
        0 -> {
            (delegate as FunctionInvoker).invoke(p0)
            Unit
        }
        1 -> {
            (delegate as FunctionInvoker).invoke(p0)
            true
        }
        // Selectors 2 and 28 expect an OverlappingEvent, while 3 and 13 expect a FunctionInvoker
        // and pass its result through unchanged.
        2 -> (delegate as OverlappingEvent).invoke(p0)
        3 -> (delegate as FunctionInvoker).invoke(p0)
        5 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        7 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        8 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        9 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        10 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        11 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        12 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        13 -> (delegate as FunctionInvoker).invoke(p0)
        15 -> {
            (this.delegate as DeviceAndCatalogMapper).invoke(p0)
            Unit
        }
        16 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        17 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        18 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        19 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        21 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        22 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        23 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        24 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        25 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        26 -> (delegate as DeviceAndCatalogMapper).invoke(p0)
        28 -> (delegate as OverlappingEvent).invoke(p0)
        else -> (delegate as DeviceAndCatalogMapper).invoke(p0)
    }

    /**
     * Both branches are identical, so selector has no effect here. A result that is not a Boolean
     * makes the cast throw.
     */
    override fun test(p0: Any) = when (selector) {
        4 -> (delegate as DeviceAndCatalogMapper).invoke(p0) as Boolean
        else -> (delegate as DeviceAndCatalogMapper).invoke(p0) as Boolean
    }

    /**
     * Selector 14 casts the first argument to Int and selector 20 casts it to Map before the call.
     * For example, selector 14 with a String first argument throws ClassCastException before the
     * delegate runs.
     */
    override fun apply(p0: Any, p1: Any) = when (selector) {
        14 -> (delegate as BiInvoker).invoke(p0 as Int, p1)
        20 -> (delegate as BiInvoker).invoke(p0 as Map<*, *>, p1)
        else -> (delegate as BiInvoker).invoke(p0, p1)
    }
}
