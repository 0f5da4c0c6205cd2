/*
 * Lets one Kotlin function stand in for RxJava's Predicate, Function, BiFunction and Function3 by
 * casting the stored delegate, at each call, to a function of the matching arity. The
 * single-argument apply routes through kind. Most kinds return the delegate's answer. Kinds 12,
 * 16, 21, 24 and 27 run the delegate for its effect and return true, false, Unit or EmptyResult.
 * Every apply asserts a non-null result, so a delegate that returns null throws a
 * NullPointerException.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.SingleSource

import app.model.requests.ClassResponse
import app.model.requests.EmptyResult
import app.model.requests.OtherResponse
import app.support.ValueHolder

/** Every one-argument delegate is a Kotlin lambda (a lambda group's case), called as such. */
private typealias Delegate = (Any?) -> Any?

/**
 * Adapts one delegate to several functional interfaces; kind picks the case, and every case hands
 * on the delegate's answer (the builders give each kind lambdas of their own result types).
 */
class FunctionAdapter(
    val delegate: Any,
    val kind: Int,
) : Predicate<Any>, Function<Any, Any>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any> {

    // The delegate must return a Boolean; any other type, or null, throws on the cast.
    override fun test(t: Any): Boolean {
        return (delegate as Delegate).invoke(t) as Boolean
    }

    // RxJava takes no null: each case's answer must be a value.
    override fun apply(value: Any): Any = applyValue(value)!!

    // Kinds with no case here, such as 4, 6 and 8, take the fallback, which also returns the
    // delegate's answer.
    private fun applyValue(value: Any): Any? {
        return when (kind) {
            1 -> {
                (delegate as Delegate).invoke(value)
            }
            2 -> {
                (delegate as Delegate).invoke(value)
            }
            3 -> {
                (delegate as Delegate).invoke(value)
            }
            5 -> {
                (delegate as Delegate).invoke(value)
            }
            7 -> {
                (delegate as Delegate).invoke(value)
            }
            9 -> {
                (delegate as Delegate).invoke(value)
            }
            10 -> {
                (delegate as Delegate).invoke(value)
            }
            11 -> {
                (delegate as Delegate).invoke(value)
            }
            12 -> {
                (delegate as Delegate).invoke(value)
                // The delegate's answer is dropped; for example, a delegate that returns a list
                // still yields true.
                true
            }
            13 -> {
                (delegate as Delegate).invoke(value)
            }
            14 -> {
                (delegate as Delegate).invoke(value)
            }
            15 -> {
                (delegate as Delegate).invoke(value)
            }
            16 -> {
                (delegate as Delegate).invoke(value)
                // Whatever the delegate returns, this case yields false.
                false
            }
            17 -> {
                (delegate as Delegate).invoke(value)
            }
            18 -> {
                (delegate as Delegate).invoke(value)
            }
            19 -> {
                (delegate as Delegate).invoke(value)
            }
            20 -> {
                (delegate as Delegate).invoke(value)
            }
            21 -> {
                (delegate as Delegate).invoke(value)
                // Yields Unit whatever the delegate returns.
                Unit
            }
            22 -> {
                (delegate as Delegate).invoke(value)
            }
            23 -> {
                (delegate as Delegate).invoke(value)
            }
            24 -> {
                (delegate as Delegate).invoke(value)
                // Yields EmptyResult whatever the delegate returns.
                EmptyResult
            }
            25 -> {
                (delegate as Delegate).invoke(value)
            }
            26 -> {
                (delegate as Delegate).invoke(value)
            }
            27 -> {
                (delegate as Delegate).invoke(value)
                // Yields EmptyResult whatever the delegate returns.
                EmptyResult
            }
            28 -> {
                (delegate as Delegate).invoke(value)
            }
            else -> {
                (delegate as Delegate).invoke(value)
            }
        }
    }

    override fun apply(t: Any, u: Any): Any = applyPair(t, u)!!

    // Both branches call the delegate as a two-argument function and return its answer unchanged.
    private fun applyPair(t: Any, u: Any): Any? {
        return when (kind) {
            4 -> {
                (delegate as (Any?, Any?) -> Any?).invoke(t, u)
            }
            else -> {
                (delegate as (Any?, Any?) -> Any?).invoke(t, u)
            }
        }
    }

    override fun apply(t: Any, u: Any, v: Any): Any {
        // The delegate must be a three-argument function; any other arity fails on the cast.
        return (delegate as (Any?, Any?, Any?) -> Any?).invoke(t, u, v)!!
    }
}
