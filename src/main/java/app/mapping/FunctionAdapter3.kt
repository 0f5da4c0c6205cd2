/*
 * Lets one Kotlin function value act as an RxJava Function, Predicate, BiFunction or Function3.
 * mapperId chooses how the delegate is cast and what type its result must have. The one-argument
 * apply handles most ids, the two- and three-argument forms use 14, 20 and 6, and test ignores
 * mapperId. Results pass through unchanged except where a branch returns a constant, and a wrong
 * delegate or result type throws ClassCastException.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.reactivex.SingleSource

import app.model.requests.ClassResponse
import app.model.requests.CodedFailure
import app.model.requests.ResultBase
import app.support.ValueHolder
import com.talsatro.perfectgym.data.QrCode
import com.talsatro.perfectgym.data.QrCodeData
import com.talsatro.perfectgym.data.VerifyClubEntranceResult

/**
 * Adapts a Kotlin function [delegate] to the one-, two- and three-argument
 * function and predicate interfaces; [mapperId] selects the result type.
 */
class FunctionAdapter3(
    @JvmField val delegate: kotlin.Function<*>,
    @JvmField val mapperId: Int
) :
    Function<Any, Any>,
    Predicate<Any>,
    Function3<Any, Any, Any, Any>,
    BiFunction<Any, Any, Any> {

    /**
     * Any id without its own branch, such as 1 or 26, casts the delegate to ApiEffectFunction in
     * the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Any = when (mapperId) {
        0 -> with(delegate as (Any) -> Any) {
            invoke(p0) as Long
        }
        2 -> with(delegate as (Any) -> Any) {
            // Ids 2, 7 and 9 differ only in the delegate's declared type; all three must return a
            // SingleSource.
            invoke(p0) as SingleSource<*>
        }
        3 -> with(delegate as (Any) -> Any) {
            invoke(p0) as Pair<*, *>
        }
        4 -> with(delegate as (Any) -> Any) {
            invoke(p0) as QrCode
        }
        5 -> with(delegate as ApiEffectFunction) {
            invoke(p0) as SingleSource<*>
        }
        7 -> with(delegate as (Any?) -> Any?) {
            invoke(p0) as SingleSource<*>
        }
        8 -> with(delegate as (Any) -> Any) {
            invoke(p0) as Pair<*, *>
        }
        9 -> with(delegate as ApiEffectFunction) {
            invoke(p0) as SingleSource<*>
        }
        10 -> with(delegate as (Any) -> Any) {
            // A found club comes as a ListHolder, a missing one as a SimpleFailure (a ResultBase).
            invoke(p0) as Any
        }
        11 -> with(delegate as ClubEntranceMappers) {
            invoke(p0) as ClassResponse
        }
        12 -> with(delegate as ClubEntranceMappers) {
            invoke(p0) as CodedFailure
        }
        13 -> with(delegate as ClubEntranceMappers) {
            invoke(p0) as ClassResponse
        }
        15 -> with(delegate as ClubEntranceMappers) {
            invoke(p0) as CodedFailure
        }
        16 -> with(delegate as ClubEntranceMappers) {
            invoke(p0) as ClassResponse
        }
        17 -> with(delegate as ClubEntranceMappers) {
            invoke(p0) as ValueHolder<*>
        }
        18 -> with(delegate as ClubEntranceMappers) {
            // The delegate runs only for its effect: its result is dropped and the constant 1 is
            // returned. Id 19 does the same but returns -1.
            invoke(p0)
            1
        }
        19 -> with(delegate as ClubEntranceMappers) {
            invoke(p0)
            -1
        }
        21 -> with(delegate as ClubEntranceMappers) {
            invoke(p0) as Boolean
        }
        22 -> with(delegate as ClubEntranceMappers) {
            invoke(p0) as ValueHolder<*>
        }
        23 -> with(delegate as ClubEntranceMappers) {
            invoke(p0) as String
        }
        24 -> with(delegate as ClubEntranceMappers) {
            invoke(p0) as VerifyClubEntranceResult
        }
        25 -> with(delegate as ClubEntranceMappers) {
            invoke(p0) as VerifyClubEntranceResult
        }
        27 -> with(delegate as ApiEffectFunction) {
            invoke(p0) as SingleSource<*>
        }
        else -> with(delegate as ApiEffectFunction) {
            invoke(p0) as SingleSource<*>
        }
    }

    /**
     * Used whatever mapperId is set; a non-Boolean result throws ClassCastException.
     */
    override fun test(p0: Any): Boolean = with(delegate as (Any) -> Any) {
        invoke(p0) as Boolean
    }

    override fun apply(p0: Any, p1: Any): Any = when (mapperId) {
        14 -> with(delegate as PairMapFunction) {
            invoke(p0, p1) as QrCodeData
        }
        20 -> with(delegate as PairMapFunction) {
            // p0 must be an Int here; the other ids pass it on uncast.
            invoke(p0 as Int, p1) as Int
        }
        else -> with(delegate as PairMapFunction) {
            // Every two-argument id other than 14 and 20 must yield a Triple.
            invoke(p0, p1) as Triple<*, *, *>
        }
    }

    override fun apply(p0: Any, p1: Any, p2: Any): Any = when (mapperId) {
        // Both branches do the same cast, so any mapperId gives a three-argument function that
        // returns a Triple.
        6 -> with(delegate as TripleMapFunction) {
            invoke(p0, p1, p2) as Triple<*, *, *>
        }
        else -> with(delegate as TripleMapFunction) {
            invoke(p0, p1, p2) as Triple<*, *, *>
        }
    }
}
