/*
 * Wraps a stored function so that one object can serve as Mapper, Predicate and BiApplyFunction,
 * with caseIndex choosing the branch and the expected result type. Every branch casts target to a
 * one- or two-argument function type before calling it, so a target of the wrong arity throws when
 * called. The caseIndex must suit the method the caller uses, because apply, test and the
 * two-argument apply each read it on their own.
 */
package app.mapping

import app.model.requests.ClassResponse
import app.support.ValueHolder
import com.talsatro.perfectgym.util.Permission
import app.rx.BiApplyFunction
import app.rx.Mapper
import app.rx.Predicate
import streams.DataItem
import streams.DataList

/**
 * Adapts [target] to the mapper, predicate and bi-function interfaces.
 * [caseIndex] selects how the target's result is handled.
 */
class DispatchFunction(
    val target: Function<*>,
    val caseIndex: Int
) : Mapper, Predicate, BiApplyFunction {

    /**
     * Some indices call target only for its side effects and return a fixed true, false, Unit or
     * signal, while the rest cast its result to the listed type. Indices with no branch here, such
     * as 9 or 11, reach the else branch and cast to RequestPermissions.
     */
    override fun apply(input: Any): Any? {
        return when (caseIndex) {
            0 -> { (target as (Any?) -> Any?).invoke(input); true }
            1 -> { (target as (Any?) -> Any?).invoke(input); Unit }
            2 -> { (target as (Any?) -> Any?).invoke(input); false }
            3 -> (target as (Any?) -> Any?).invoke(input) as List<*>
            4 -> (target as (Any?) -> Any?).invoke(input) as ValueHolder<*>
            5 -> (target as (Any?) -> Any?).invoke(input) as ValueHolder<*>
            6 -> (target as (Any?) -> Any?).invoke(input) as ValueHolder<*>
            7 -> (target as (Any?) -> Any?).invoke(input) as ValueHolder<*>
            8 -> (target as (Any?) -> Any?).invoke(input) as ValueHolder<*>
            10 -> (target as (Any?) -> Any?).invoke(input) as DataItem
            12 -> (target as (Any?) -> Any?).invoke(input) as DataList
            13 -> (target as (Any?) -> Any?).invoke(input) as ListOutput
            14 -> (target as (Any?) -> Any?).invoke(input) as ClassResponse
            15 -> (target as (Any?) -> Any?).invoke(input) as Long
            16 -> (target as (Any?) -> Any?).invoke(input) as DataItem
            17 -> (target as (Any?) -> Any?).invoke(input) as Long
            20 -> { (target as (Any?) -> Any?).invoke(input); FailureSignal }
            22 -> (target as (Any?) -> Any?).invoke(input) as Permission
            24 -> (target as (Any?) -> Any?).invoke(input) as Boolean
            26 -> { (target as (Any?) -> Any?).invoke(input); ResultSignal }
            27 -> { (target as (Any?) -> Any?).invoke(input); false }
            else -> (target as (Any?) -> Any?).invoke(input) as RequestPermissions
        }
    }

    /**
     * Every index, listed or not, casts the target's result to Boolean, so a null or non-Boolean
     * result throws.
     */
    override fun test(input: Any): Boolean = when (caseIndex) {
        9 -> (target as (Any?) -> Any?).invoke(input) as Boolean
        18 -> (target as (Any?) -> Any?).invoke(input) as Boolean
        19 -> (target as (Any?) -> Any?).invoke(input) as Boolean
        21 -> (target as (Any?) -> Any?).invoke(input) as Boolean
        25 -> (target as (Any?) -> Any?).invoke(input) as Boolean
        else -> (target as (Any?) -> Any?).invoke(input) as Boolean
    }

    /**
     * Index 11 expects a Pair back. Every other index requires both the first argument and the
     * result to be Sets, and returns the result.
     */
    override fun apply(a: Any, b: Any): Any? = when (caseIndex) {
        11 -> (target as (Any?, Any?) -> Any?).invoke(a, b) as Pair<*, *>
        else -> (target as (Any?, Any?) -> Any?).let { f ->
            val left = a
            (left as Set<*>)
            (f.invoke(left, b) as Set<*>)
        }
    }
}
