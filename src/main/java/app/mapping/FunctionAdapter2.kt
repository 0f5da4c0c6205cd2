/*
 * Adapts one wrapped Callback to the Predicate, Mapper and BiApplyFunction interfaces. The
 * constructor index chooses which concrete function type the callback is cast to and what type its
 * result must have. apply, invoke and test all read only that index, so one instance behaves the
 * same way on every call.
 */
package app.mapping

import app.model.requests.ClassResponse
import app.model.requests.CodedFailure
import components.Callback
import app.core.UnitValue
import lists.EmptyItems
import app.rx.BiApplyFunction
import functions.Mapper
import app.rx.Predicate
import reactive.StreamResult
import reactive.StreamSource

class FunctionAdapter2(val wrapped: Callback<*>, val index: Int) : Predicate, Mapper, BiApplyFunction {
    @Suppress("UNCHECKED_CAST")
    override fun apply(a: Any, b: Any) = when (index) {
        // Both branches cast the first argument to Int and the result to Int, so apply works only
        // when a is an Int.
        6 -> (wrapped as PairMapFunction).invoke(a as Int, b) as Int
        else -> (wrapped as PairMapFunction).invoke(a as Int, b) as Int
    }


    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any) = when (index) {
        // Index values not listed in this when, such as 9 or 12, fall through to the final branch,
        // which requires the callback result to be a Long.
        0 -> (wrapped as DeviceAndCatalogMapper).invoke(a) as ClassResponse
        1 -> (wrapped as DeviceAndCatalogMapper).invoke(a) as StreamSource<*>
        // These branches run the callback only for its side effects and then return a constant:
        // index 2 always yields 1 and index 3 always yields -1, whatever the callback returned.
        2 -> {
            (wrapped as DeviceAndCatalogMapper).invoke(a)
            1
        }
        3 -> {
            (wrapped as DeviceAndCatalogMapper).invoke(a)
            -1
        }
        4 -> (wrapped as EventMapperFunction).invoke(a) as StateUpdate
        5 -> {
            (wrapped as DeviceAndCatalogMapper).invoke(a)
            1
        }
        7 -> (wrapped as DeviceAndCatalogMapper).invoke(a) as Boolean
        8 -> {
            (wrapped as DeviceAndCatalogMapper).invoke(a)
            1
        }
        10 -> (wrapped as DeviceAndCatalogMapper).invoke(a) as Boolean
        11 -> (wrapped as EventMapperFunction).invoke(a) as Boolean
        13 -> {
            (wrapped as EventMapperFunction).invoke(a)
            NoChange
        }
        14 -> (wrapped as EventMapperFunction).invoke(a) as CodedFailure
        15 -> (wrapped as EventMapperFunction).invoke(a) as ClassResponse
        16 -> {
            (wrapped as EventMapperFunction).invoke(a)
            UnitValue
        }
        17 -> {
            (wrapped as EventMapperFunction).invoke(a)
            true
        }
        18 -> {
            (wrapped as EventMapperFunction).invoke(a)
            false
        }
        19 -> (wrapped as ApiEffectFunction).invoke(a) as StreamResult<*>
        20 -> (wrapped as EventMapperFunction).invoke(a) as OutputUpdate
        21 -> (wrapped as EventMapperFunction).invoke(a) as List<*>
        // also runs the callback and then hands back EmptyItems itself, so the callback's result
        // is dropped.
        23 -> EmptyItems.also { (wrapped as EventMapperFunction).invoke(a) }
        24 -> EmptyItems.also {  (wrapped as EventMapperFunction).invoke(a) }
        26 -> (wrapped as ActionMapper).invoke(a) as StreamSource<*>
        27 -> (wrapped as EventMapperFunction).invoke(a) as List<*>
        28 -> (wrapped as EventMapperFunction).invoke(a) as HashSet<*>
        else -> (wrapped as EventMapperFunction).invoke(a) as Long
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(a: Any) = when (index) {
        // Every branch of test casts the callback result to Boolean, so a non-Boolean result
        // throws ClassCastException.
        12 -> (wrapped as EventMapperFunction).invoke(a) as Boolean
        22 -> (wrapped as EventMapperFunction).invoke(a) as Boolean
        else -> (wrapped as EventMapperFunction).invoke(a) as Boolean
    }
}
