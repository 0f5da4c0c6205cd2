/*
 * Exposes a wrapped function through RxJava's Predicate, Function, BiFunction and Function3
 * interfaces. Each arity casts the wrapped object to the type it expects: ContractMapper for one
 * argument, StateTransforms for two and TripleMapFunction for three. The index fixes the cast
 * applied to the result, so an index that does not match the wrapped function's output throws
 * ClassCastException when the stream calls it.
 */
package app.contract

import app.mapping.StateTransforms
import app.mapping.TripleMapFunction
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateContractPaymentLinkParams

// Exposes a wrapped Kotlin function through the Rx functional interfaces; [index] selects the variant.
class FunctionAdapter2(val function: Function<*>, val index: Int) :
    io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any>, io.reactivex.functions.BiFunction<Any, Any, Any>, io.reactivex.functions.Function3<Any, Any, Any, Any> {
    /**
     * Every index makes the same call, and a result that is not a Boolean throws
     * ClassCastException.
     */
    override fun test(p0: Any): Boolean {
        val f = function as ContractMapper
        return when (index) {
            6 -> f.invoke(p0)
            8 -> f.invoke(p0)
            10 -> f.invoke(p0)
            12 -> f.invoke(p0)
            else -> f.invoke(p0)
        } as Boolean
    }

    override fun apply(p0: Any, p1: Any): Any {
        val g = function as StateTransforms
        return when (index) {
            5 -> g.invoke(p0, p1) as Pair<*, *>
            else -> g.invoke(p0, p1) as GenerateContractPaymentLinkParams
        }
    }

    override fun apply(p0: Any): Any {
        val f = function
        return when (index) {
            // The return inside also exits apply itself, so indexes 0 and 1 always give false and
            // index 3 always gives an empty map. The mapper still runs first, so its casts can
            // throw.
            0 -> (f as ContractMapper).invoke(p0).also { return false }
            1 -> (f as ContractMapper).invoke(p0).also { return false }
            2 -> (f as ContractMapper).invoke(p0) as Map<*, *>
            3 -> (f as ContractMapper).invoke(p0).also { return emptyMap<Any, Any>() }
            4 -> (f as ContractMapper).invoke(p0) as Long
            7 -> (f as ContractMapper).invoke(p0) as Pair<*, *>
            9 -> (f as ContractMapper).invoke(p0) as Map<*, *>
            11 -> (f as ContractMapper).invoke(p0) as Map<*, *>
            13 -> (f as ContractMapper).invoke(p0) as Map<*, *>
            16 -> (f as ContractMapper).invoke(p0) as Map<*, *>
            else -> throw IllegalArgumentException("no contract adapter $index")
        } as Any
    }

    override fun apply(p0: Any, p1: Any, p2: Any): Any {
        val g = function as TripleMapFunction
        return when (index) {
            14 -> g.invoke(p0, p1, p2)
            else -> g.invoke(p0, p1, p2)
        } as
                Triple<*, *, *>
    }
}
