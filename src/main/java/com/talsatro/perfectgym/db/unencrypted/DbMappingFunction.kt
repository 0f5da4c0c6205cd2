/*
 * Adapts one stored Kotlin function object to RxJava's Function, Predicate, BiFunction and
 * Function3 interfaces, so a single class can be handed to whichever operator needs it. The
 * delegate and kind are fixed at construction, and only the one-argument apply looks at kind.
 * Every entry point casts delegate to the function shape it needs, so an instance must only be
 * used through the interface matching the delegate's arity; otherwise the call fails with
 * ClassCastException.
 */
package com.talsatro.perfectgym.db.unencrypted

import app.contract.ContractChargeLambda
import app.mapping.TripleMapFunction
import com.talsatro.perfectgym.db.dao.BookingInfoMapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

/** The two-argument transform groups (app.mapping.StateTransforms) that the BiFunction form runs. */
private typealias UnionAllQueryDispatcher = Function2<Any?, Any?, Any>

class DbMappingFunction(private val delegate: kotlin.Function<*>, private val kind: Int) : Function<Any, Any>, Predicate<Any>, Function3<Any, Any, Any, Any>, BiFunction<Any, Any, Any> {
    override fun apply(t1: Any): Any {
        // The whole branch result goes through requireNotNull, so a delegate that returns null
        // makes this throw IllegalArgumentException instead of passing null downstream.
        return requireNotNull(when (kind) {
            8 -> (delegate as BookingInfoMapper)(t1)
            9 -> (delegate as ContractChargeLambda)(t1)
            10 -> (delegate as ContractChargeLambda)(t1)
            // Kinds 11, 12 and 13 run the delegate only for its effect and discard its result,
            // returning Unit, true or false respectively; kind 12 yields true whatever the
            // delegate returned.
            11 -> {
                (delegate as ContractChargeLambda)(t1)
                Unit
            }
            12 -> {
                (delegate as ContractChargeLambda)(t1)
                true
            }
            13 -> {
                (delegate as ContractChargeLambda)(t1)
                false
            }
            15 -> (delegate as ContractChargeLambda)(t1)
            17 -> (delegate as (Any) -> Any)(t1)
            18 -> (delegate as ContractChargeLambda)(t1)
            19 -> (delegate as ContractChargeLambda)(t1)
            20 -> (delegate as ContractChargeLambda)(t1)
            // The cast admits a nullable result type, but the surrounding requireNotNull still
            // rejects a null result.
            21 -> (delegate as (Any?) -> Any?)(t1)
            23 -> (delegate as BookingInfoMapper)(t1)
            26 -> (delegate as ContractChargeLambda)(t1)
            28 -> (delegate as ContractChargeLambda)(t1)
            else -> (delegate as ContractChargeLambda)(t1)
        })
    }

    // Ignores kind; the delegate's result must be a Boolean, or the cast throws
    // ClassCastException.
    override fun test(t1: Any): Boolean {
        return (delegate as ContractChargeLambda)(t1) as Boolean
    }

    // Ignores kind and passes both values straight to the two-argument delegate.
    override fun apply(t1: Any, t2: Any): Any {
        return (delegate as UnionAllQueryDispatcher)(t1, t2)
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        // The non-null assertion turns a null from the delegate into a NullPointerException.
        return (delegate as TripleMapFunction)(t1, t2, t3)!!
    }
}
