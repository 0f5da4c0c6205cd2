/*
 * Wraps one function object so RxJava can call it as a Function, BiFunction or Predicate,
 * whichever the stream operator needs. The one-argument apply casts target to the function type
 * its caseIndex expects, calls it, and then either casts the result or discards it and returns a
 * fixed value. The two-argument apply and test ignore caseIndex. A target that does not match the
 * type its case expects fails with ClassCastException only when the callback first runs, not at
 * construction.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import app.model.requests.ClassResponse
import app.model.requests.CodedFailure
import app.support.ValueHolder
import com.talsatro.perfectgym.data.DbFavouritesSettings

// Adapts the wrapped function to the stream callbacks; caseIndex selects the conversion of its result.
class FunctionAdapter6(val target: kotlin.Function<*>, val caseIndex: Int) : Function<Any, Any>, BiFunction<Any, Any, Any>, Predicate<Any> {
    /**
     * Every caseIndex takes the same path: target must be a PairFunctions and its result a Pair.
     */
    override fun apply(p1: Any, p2: Any): Any {
        val combiner = target as PairFunctions
        return when (caseIndex) {
            5 -> {
                combiner.invoke(p1, p2) as Pair<*, *>
            }
            26 -> {
                combiner.invoke(p1, p2) as Pair<*, *>
            }
            else -> {
                combiner.invoke(p1, p2) as Pair<*, *>
            }
        }
    }

    override fun apply(p1: Any): Any {
        val function = target
        // Cases 5, 18 and 26, and any index above 27 or below 0, are not listed and fall to the
        // final branch, which expects a StateFunctions returning a List.
        return when (caseIndex) {
            // The wrapped call's result is discarded and an empty set is emitted; cases 2 to 4, 9
            // to 12, 16 and 19 to 21 likewise replace the result with true, false or Unit.
            0 -> {
                (function as ResultFunctions).invoke(p1)
                emptySet<Any>()
            }
            // The cast to Long throws if the call yields null or a boxed Int.
            1 -> {
                (function as ResultFunctions).invoke(p1) as Long
            }
            2 -> {
                (function as ResultFunctions).invoke(p1)
                true
            }
            3 -> {
                (function as ResultFunctions).invoke(p1)
                false
            }
            4 -> {
                (function as ResultFunctions).invoke(p1)
                false
            }
            // Cases 6, 14 and 27 each expect a different function type, StreamFunctions,
            // SourceFunctions and RequestFunctions, yet all cast the result to the same type.
            6 -> {
                (function as StreamFunctions).invoke(p1) as qg.s_2<*>
            }
            7 -> {
                (function as ResultFunctions).invoke(p1) as CodedFailure
            }
            8 -> {
                (function as ResultFunctions).invoke(p1) as ClassResponse
            }
            9 -> {
                (function as ResultFunctions).invoke(p1)
                true
            }
            10 -> {
                (function as ResultFunctions).invoke(p1)
                false
            }
            11 -> {
                (function as ResultFunctions).invoke(p1)
                false
            }
            12 -> {
                (function as ResultFunctions).invoke(p1)
                Unit
            }
            13 -> {
                (function as ResultFunctions).invoke(p1) as DbFavouritesSettings
            }
            14 -> {
                (function as SourceFunctions).invoke(p1) as qg.s_2<*>
            }
            // From here on, apart from case 27, the target must be a StateFunctions.
            15 -> {
                (function as StateFunctions).invoke(p1) as DbFavouritesSettings
            }
            16 -> {
                (function as StateFunctions).invoke(p1)
                Unit
            }
            17 -> {
                (function as StateFunctions).invoke(p1) as ValueHolder<*>
            }
            19 -> {
                (function as StateFunctions).invoke(p1)
                true
            }
            20 -> {
                (function as StateFunctions).invoke(p1)
                false
            }
            21 -> {
                (function as StateFunctions).invoke(p1)
                Unit
            }
            22 -> {
                (function as StateFunctions).invoke(p1) as ValueHolder<*>
            }
            23 -> {
                (function as StateFunctions).invoke(p1) as ValueHolder<*>
            }
            24 -> {
                (function as StateFunctions).invoke(p1) as ValueHolder<*>
            }
            25 -> {
                (function as StateFunctions).invoke(p1) as NavigateCommand
            }
            27 -> {
                (function as RequestFunctions).invoke(p1) as qg.s_2<*>
            }
            else -> {
                (function as StateFunctions).invoke(p1) as List<*>
            }
        }
    }

    /**
     * caseIndex plays no part here; target must be a StateFunctions whose result is a non-null
     * Boolean, or the cast throws.
     */
    override fun test(p1: Any): Boolean {
        val function = target as StateFunctions
        return function.invoke(p1) as Boolean
    }
}
