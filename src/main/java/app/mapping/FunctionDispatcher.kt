/*
 * Adapts a Kotlin function object so that RxJava operators can call it as a Function, BiFunction,
 * BiPredicate or Predicate. The integer kind decides which delegate type the object is cast to and
 * which result type is checked. The one-argument apply serves mapping kinds, test serves filter
 * kinds, and both two-argument methods ignore kind. The kind passed in must match the delegate's
 * real type. Otherwise the first call throws ClassCastException rather than failing at
 * construction.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import io.reactivex.Observable
import io.reactivex.ObservableSource

import com.talsatro.perfectgym.data.DbClassReminderPeriod
import com.talsatro.perfectgym.data.VerifyClubEntranceResult
import app.model.requests.ClassResponse
import app.model.requests.CodedFailure
import app.support.ValueHolder

// Kind 20's answer is a column of another version's trainings table; its cast only checks that
// a value came back.
private typealias TrainingSessionColumn = Any

/** What kind 17 answers once the delegate has run: its work is done. */
private object CompletionSignal

// kind selects which wrapped function is called and how its result is typed
internal class FunctionDispatcher(
    private val delegate: kotlin.Function<*>,
    private val kind: Int
) : Function<Any, Any?>, BiFunction<Any, Any, Any?>, BiPredicate<Any, Any>, Predicate<Any> {

    /**
     * Kinds with no branch here, such as 10, 15, 24 and 26, fall to SingleArgFunction, and the
     * result must be a ValueHolder.
     */
    override fun apply(v: Any): Any? = when (kind) {
        0 -> (delegate as ClubEntranceMappers)(v!!) as CodedFailure
        1 -> (delegate as ClubEntranceMappers)(v!!) as CodedFailure
        2 -> (delegate as ClubEntranceMappers)(v!!) as VerifyClubEntranceResult
        3 -> (delegate as ClubEntranceMappers)(v!!) as ClassResponse
        4 -> (delegate as ClubEntranceMappers)(v!!) as CodedFailure
        5 -> (delegate as ClubEntranceMappers)(v!!) as ClassResponse
        6 -> (delegate as ClubEntranceMappers)(v!!) as VerifyClubEntranceResult
        // Kinds 7, 8 and 17 run the delegate only for its effect and drop its result. The caller
        // gets a fixed 1, -1 or CompletionSignal.
        7 -> { (delegate as ClubEntranceMappers)(v!!); 1 }
        8 -> { (delegate as ClubEntranceMappers)(v!!); -1 }
        9 -> (delegate as ClubEntranceMappers)(v!!) as ObservableSource<*>
        // A boxed Int result is not widened here, so a delegate returning Integer 5 fails this
        // cast with ClassCastException.
        11 -> (delegate as ClubEntranceMappers)(v!!) as Long
        12 -> (delegate as ClubEntranceMappers)(v!!) as Long
        13 -> (delegate as ClubEntranceMappers)(v!!) as Long
        14 -> (delegate as ClubEntranceMappers)(v!!) as Long
        // Kind 16 is the only apply branch whose delegate is a ClassesFilterMapper.
        16 -> (delegate as ClassesFilterMapper)(v!!) as ObservableSource<*>
        17 -> { (delegate as ClubEntranceMappers)(v!!); CompletionSignal }
        18 -> (delegate as ClassesFunctions)(v!!) as List<*>
        19 -> (delegate as ClassesFunctions)(v!!) as Iterable<*>
        20 -> (delegate as ClassesFunctions)(v!!) as TrainingSessionColumn
        21 -> (delegate as ClassesFunctions)(v!!) as ValueHolder<*>
        22 -> (delegate as FilterEvent)(v!!) as io.reactivex.SingleSource<*>
        23 -> (delegate as ClassesFunctions)(v!!) as List<*>
        25 -> (delegate as ClassesFunctions)(v!!) as DbClassReminderPeriod
        27 -> (delegate as ClassesFunctions)(v!!) as List<*>
        else -> (delegate as SingleArgFunction)(v!!) as ValueHolder<*>
    }

    /**
     * Every branch casts to ClassesFunctions and Boolean, so kind does not change the outcome; a
     * null result throws on the cast.
     */
    override fun test(v: Any): Boolean = when (kind) {
        24 -> (delegate as ClassesFunctions)(v!!) as Boolean
        26 -> (delegate as ClassesFunctions)(v!!) as Boolean
        else -> (delegate as ClassesFunctions)(v!!) as Boolean
    }

    /**
     * Both arguments go to BiInvoker, and the answer must be a Boolean.
     */
    override fun test(a: Any, b: Any): Boolean = (delegate as BiInvoker)(a!!, b!!) as Boolean

    /**
     * This uses the same delegate type as the two-argument test, but the result must be a Long.
     */
    override fun apply(a: Any, b: Any): Any = (delegate as BiInvoker)(a!!, b!!) as Long
}
