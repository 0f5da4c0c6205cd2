/*
 * Adapts a captured Kotlin function to RxJava's Function and BiFunction. For one argument, the
 * selector picks the type that source is cast to. The result is either returned or dropped in
 * favour of a fixed true, false or empty map. A source of the wrong type for its selector fails
 * only when called, with ClassCastException.
 */
package app.mapping

import app.navigation.EventMapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function


/** Adapts a captured function to the one- and two-argument mapper interfaces; [selector] picks the behaviour. */
class DispatchMapper(val source: kotlin.Function<*>, val selector: Int) :
    Function<Any, Any?>, BiFunction<Any, Any, Pair<*, *>> {
    override fun apply(a: Any): Any? = when (selector) {
        0 -> (source as UserEventMapper).invoke(a)
        // Selectors 1, 5 and 25 run the mapper only for its effects and yield true. Selectors 2, 6
        // and 26 do the same but yield false.
        1 -> {
            (source as UserEventMapper).invoke(a)
            true
        }
        2 -> {
            (source as UserEventMapper).invoke(a)
            false
        }
        3 -> (source as UserEventMapper).invoke(a)
        // Selectors 4 and 10 delegate to a DispatchFunction2, whose own selector then decides the
        // result.
        4 -> (source as DispatchFunction2).invoke(a)
        5 -> {
            (source as UserEventMapper).invoke(a)
            true
        }
        6 -> {
            (source as UserEventMapper).invoke(a)
            false
        }
        7 -> (source as UserEventMapper).invoke(a)
        8 -> (source as UserEventMapper).invoke(a)
        // The argument must be a Long here.
        9 -> (source as ClubFlowMapper).invoke(a as Long)
        10 -> (source as DispatchFunction2).invoke(a)
        11 -> (source as UserEventMapper).invoke(a)
        12 -> (source as UserEventMapper).invoke(a)
        13 -> (source as UserEventMapper).invoke(a)
        14 -> (source as UserEventMapper).invoke(a)
        15 -> (source as UserEventMapper).invoke(a)
        // The mapper's result is dropped and the constant emptyMap<Any, Any>() is returned instead.
        16 -> {
            (source as UserEventMapper).invoke(a)
            emptyMap<Any, Any>()
        }
        17 -> (source as UserEventMapper).invoke(a)
        18 -> (source as UserEventMapper).invoke(a)
        19 -> (source as UserEventMapper).invoke(a)
        20 -> (source as UserEventMapper).invoke(a)
        22 -> (source as TimedLookup).invoke(a)
        23 -> (source as UserEventMapper).invoke(a)
        24 -> (source as UserEventMapper).invoke(a)
        25 -> {
            (source as UserEventMapper).invoke(a)
            true
        }
        26 -> {
            (source as UserEventMapper).invoke(a)
            false
        }
        27 -> (source as EventMapper).invoke(a)
        // Selector 21 and any other unlisted value fall through to UserEventMapper.
        28 -> (source as UserEventMapper).invoke(a)
        else -> (source as UserEventMapper).invoke(a)
    }

    /**
     * Ignores the selector. The StateTransforms result is cast to Pair, so any other return type
     * throws.
     */
    override fun apply(a: Any, b: Any): Pair<*, *> =
        (source as StateTransforms).invoke(a, b) as Pair<*, *>
}
