/*
 * CheckInOperator implements RxJava's Function, Predicate and BiFunction, so one class can fill
 * any operator slot. The step that runs is chosen by the target's own kind. The operator's kind
 * only selects which method and result cast apply. For example, CheckInOperator(25,
 * MemberClickMapper(…, 0)) runs kind 0 of the mapper. Some apply kinds discard the step's result
 * and return a constant. The two-argument apply ignores kind and delegates to a PairCombiner.
 */
package app.checkin

import io.reactivex.functions.BiFunction as BiApplyFunction
import io.reactivex.functions.Predicate as Filter
import io.reactivex.functions.Function as Mapper
import app.reducers.PairCombiner
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent

/** Adapts the check-in mapping steps in [target] to the stream operator interfaces; [kind] selects the step. */
class CheckInOperator(val kind: Int, val target: Any) :
    Mapper<Any, Any?>, Filter<Any>, BiApplyFunction<Any, Any, Any> {

    /**
     * A failed cast of the target or of the step's result throws ClassCastException.
     */
    override fun apply(value: Any): Any? {
        val mapper = target
        return when (kind) {
            1 -> (mapper as CheckInMapper).invoke(value) as AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser
            3 -> (mapper as CheckInMapper).invoke(value) as AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember
            6 -> (mapper as CheckInMapper).invoke(value) as AccessGrantedMessage
            7 -> (mapper as CheckInMapper).invoke(value) as List<*>
            8 -> (mapper as CheckInMapper).invoke(value) as AccessDeniedMessage
            // Kinds 9–12 and 21–24 return a fixed value. They still run the step, so its input
            // cast still rejects the wrong type.
            9 -> {
                (mapper as CheckInMapper).invoke(value)
                Closed
            }
            10 -> {
                (mapper as CheckInMapper).invoke(value)
                Unit
            }
            11 -> {
                (mapper as CheckInMapper).invoke(value)
                true
            }
            12 -> {
                (mapper as CheckInMapper).invoke(value)
                false
            }
            13 -> (mapper as CheckInMapper).invoke(value) as AppEvent.User.ChooseScreen
            14 -> (mapper as CheckInMapper).invoke(value) as AppEvent.User.OpenAppSettings
            16 -> (mapper as CheckInMapper).invoke(value) as Boolean?
            17 -> (mapper as CheckInMapper).invoke(value) as Boolean?
            18 -> (mapper as CheckInMapper).invoke(value) as List<*>
            19 -> (mapper as CheckInMapper).invoke(value) as HomeState
            20 -> (mapper as CheckInMapper).invoke(value) as ValueHolder<*>
            21 -> {
                (mapper as CheckInMapper).invoke(value)
                Trigger
            }
            22 -> {
                (mapper as CheckInMapper).invoke(value)
                CloseClicked
            }
            23 -> {
                (mapper as CheckInMapper).invoke(value)
                SettingsClicked
            }
            24 -> {
                (mapper as CheckInMapper).invoke(value)
                ScreenClicked
            }
            // Kind 26 is the only apply kind whose target must be a MemberClickMapper.
            26 -> (mapper as MemberClickMapper).invoke(value) as MemberIdWrapper
            28 -> (mapper as CheckInMapper).invoke(value) as ValueHolder<*>
            else -> (mapper as CheckInMapper).invoke(value) as String?
        }
    }

    /**
     * Kinds 0, 2, 4 and 5 use a CheckInMapper. Every other kind, such as 25, expects a
     * MemberClickMapper that returns a Boolean.
     */
    override fun test(value: Any): Boolean {
        val mapper = target
        return when (kind) {
            0 -> (mapper as CheckInMapper).invoke(value) as Boolean
            2 -> (mapper as CheckInMapper).invoke(value) as Boolean
            4 -> (mapper as CheckInMapper).invoke(value) as Boolean
            5 -> (mapper as CheckInMapper).invoke(value) as Boolean
            else -> (mapper as MemberClickMapper).invoke(value) as Boolean
        }
    }

    /**
     * The first argument must be a Pair, and the combined value must be a Pair as well.
     */
    override fun apply(first: Any, second: Any): Any {
        val combiner = target as PairCombiner
        val pair = first as Pair<*, *>
        return combiner.invoke(pair, second) as Pair<*, *>
    }
}
