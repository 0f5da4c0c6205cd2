/*
 * Lets a single Callback be plugged into stream operators as a one-argument mapper, a predicate or
 * a two-argument function. The kind passed at construction never changes, so every one-argument
 * apply call on an instance takes the same branch. That branch casts the delegate to the type it
 * expects, then either passes the delegate's result on under a cast or discards it and returns a
 * constant. The predicate and two-argument paths ignore kind entirely.
 */
package app.mapping

import app.model.requests.ClassResponse
import app.model.requests.CodedFailure
import app.model.requests.SimpleFailure
import app.support.ValueHolder
import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import components.Callback
import core.Pair
import app.core.UnitValue
import app.rx.BiApplyFunction
import app.rx.Mapper
import app.rx.Predicate
import lists.EmptyItems
import streams.DataItem
import streams.DataList
import java.util.HashSet

// Adapts the delegate to the stream function interfaces; kind selects how its result is converted.
class TrainerPagingFunction(private val delegate: Callback, private val kind: Int) : Mapper, Predicate, BiApplyFunction {
    /**
     * If a branch expects a different delegate type than the one supplied, or the result is not of
     * the cast type, the call fails with ClassCastException when it runs, not when the object is
     * built.
     */
    override fun apply(p0: Any): Any {
        when (this.kind) {
            0 -> {
                return (this.delegate as ClubAction).invoke(p0) as DataItem
            }
            // Kinds 1 to 4, 10 and 16 call the delegate only for its effect and discard its
            // result; for example, kind 2 runs the Action and then reports false whatever it
            // returned.
            1 -> {
                (this.delegate as Action).invoke(p0)
                return java.lang.Boolean.valueOf(true)
            }
            2 -> {
                (this.delegate as Action).invoke(p0)
                return java.lang.Boolean.valueOf(false)
            }
            3 -> {
                (this.delegate as Action).invoke(p0)
                return UnitValue
            }
            4 -> {
                (this.delegate as Action).invoke(p0)
                return java.lang.Boolean.valueOf(false)
            }
            5 -> {
                return (this.delegate as TrainerAction).invoke(p0) as DataItem
            }
            6 -> {
                return (this.delegate as Action).invoke(p0) as List<*>
            }
            7 -> {
                return (this.delegate as Action).invoke(p0) as List<*>
            }
            8 -> {
                return (this.delegate as Action).invoke(p0) as HashSet<*>
            }
            9 -> {
                return (this.delegate as Action).invoke(p0) as List<*>
            }
            10 -> {
                (this.delegate as Action).invoke(p0)
                return EmptyItems.INSTANCE
            }
            13 -> {
                return (this.delegate as Action).invoke(p0) as String
            }
            // The ParamPredicate kinds differ only in the result type they assert, so kind 23
            // behaves like 20 and kind 24 like 21.
            14 -> {
                return (this.delegate as ParamPredicate).invoke(p0) as SimpleFailure
            }
            15 -> {
                return (this.delegate as Action).invoke(p0) as CancelTorreRexParams
            }
            16 -> {
                (this.delegate as ParamPredicate).invoke(p0)
                return UnitValue
            }
            17 -> {
                return (this.delegate as OverlappingEvent).invoke(p0) as DataList
            }
            18 -> {
                return (this.delegate as PairFactory).invoke(p0) as Pair
            }
            19 -> {
                return (this.delegate as OverlappingEvent).invoke(p0) as DataList
            }
            20 -> {
                return (this.delegate as ParamPredicate).invoke(p0) as CodedFailure
            }
            21 -> {
                return (this.delegate as ParamPredicate).invoke(p0) as ClassResponse
            }
            22 -> {
                return (this.delegate as ParamPredicate).invoke(p0) as Pair
            }
            23 -> {
                return (this.delegate as ParamPredicate).invoke(p0) as CodedFailure
            }
            24 -> {
                return (this.delegate as ParamPredicate).invoke(p0) as ClassResponse
            }
            25 -> {
                return (this.delegate as ParamQrFunction).invoke(p0) as DataItem
            }
            26 -> {
                return (this.delegate as ParamPredicate).invoke(p0) as List<*>
            }
            27 -> {
                return (this.delegate as ParamPredicate).invoke(p0) as ValueHolder
            }
            28 -> {
                return (this.delegate as ParamPredicate).invoke(p0) as ValueHolder
            }
            else -> {
                // Kinds 11 and 12, and any value outside 0 to 28, land here, so such a delegate
                // must be a ParamPredicate that returns a Long.
                return (this.delegate as ParamPredicate).invoke(p0) as java.lang.Long
            }
        }
    }

    /**
     * Kind plays no part here; a null or non-Boolean result from the delegate makes the cast
     * throw.
     */
    override fun test(p0: Any): Boolean {
        return (this.delegate as Action).invoke(p0) as Boolean
    }

    /**
     * Kind is ignored here; the delegate must be a BiInvoker and its result a List.
     */
    override fun apply(p0: Any, p1: Any): Any {
        return (this.delegate as BiInvoker).invoke(p0, p1) as List<*>
    }
}
