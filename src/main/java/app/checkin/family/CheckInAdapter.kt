/*
 * Wraps one target object and forwards each callback to it, casting the target to the type that
 * the callback expects. The selector fixed at construction decides, in apply_2, which target type
 * is assumed and what value comes back, so a selector must be paired with a matching target or the
 * cast throws ClassCastException. The adapter holds no state besides these two fields.
 */
package app.checkin.family

import app.checkin.CheckInHandler
import app.checkin.EntranceMapper
import app.checkin.EntranceResult
import app.classes.ClassesRatingEvent
import app.classes.ClassesRatingEventEnd
import app.classes.GoalGaugeEvent
import app.classes.GoalGaugeEventEnd
import app.classes.UpcomingPtEvent
import app.classes.UpcomingPtEventEnd
import app.dispatch2.LambdaDispatcher
import app.goal2.ActionMapper
import app.goal2.GoalDispatcher
import app.goal2.GoalMapper
import app.integrations.IntegrationRequest
import app.integrations.IntegrationsEnd
import app.mapping.DataMapper
import app.support.ViewEvent
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.checkin.qrcode.scanner.CheckInScanQrCodeActivity

/** Adapts a wrapped function or value to several callback interfaces; [selector] picks the variant. */
class CheckInAdapter(
    val selector: Int,
    val target: Any?,
) : vg.l_2<Any, Any>,
    vg.b_2<Any, Any, Any>,
    kd.f_2<Any?>,
    d.b_2<Any?>,
    vg.e_2<Any?> {

    /**
     * Expects a Boolean result; only true leads to the call on the activity's scanner, and false
     * does nothing.
     */
    override fun l(result: Any?) {
        val activity = target as CheckInScanQrCodeActivity
        val hasCameraPermission = result as Boolean
        if (hasCameraPermission) {
            activity.scanner.b()
        }
    }
    /**
     * All three branches call the handler with the unchanged value, so the outcome does not vary
     * with selector.
     */
    override fun accept(value: Any?) {
        val handler = target as CheckInHandler
        when (selector) {
            22 -> {
                handler(value)
            }
            23 -> {
                handler(value)
            }
            else -> {
                handler(value)
            }
        }
    }
    /**
     * Ignores the container argument and returns the wrapped target itself, which may be null.
     */
    override fun o(container: r.m1_2?): Any? = target
    /**
     * Invokes the target, then either casts its result to the type the selector expects or
     * discards it and returns a fixed object. For example, selector 6 calls the ActionMapper and
     * returns ClearEvent whatever the mapper produced. A selector with no branch of its own falls
     * to the else case, which needs an EntranceMapper that returns a String.
     */
    override fun apply_2(p0: Any): Any {
        return when (selector) {
            0 -> {
                (target as ActionMapper)(p0) as AppEvent.User.CheckInUserGenerateQrCode
            }
            1 -> {
                (target as ActionMapper)(p0) as List<*>
            }
            2 -> {
                (target as ActionMapper)(p0) as ViewEvent
            }
            3 -> {
                (target as ActionMapper)(p0) as ViewEvent
            }
            4 -> {
                (target as ActionMapper)(p0) as AppEvent.User.CheckInFamilyMemberGenerateQrCode
            }
            6 -> {
                (target as ActionMapper)(p0)
                ClearEvent
            }
            7 -> {
                (target as ActionMapper)(p0)
                FilterEvent
            }
            8 -> {
                (target as ActionMapper)(p0)
                BookingRequest
            }
            // Selectors 9 and 13 are the only ones that expect a GoalDispatcher target.
            9 -> {
                (target as GoalDispatcher)(p0) as FamilyMemberSelected
            }
            10 -> {
                (target as ActionMapper)(p0)
                GoalGaugeEventEnd
            }
            11 -> {
                (target as ActionMapper)(p0)
                GoalGaugeEvent
            }
            12 -> {
                (target as ActionMapper)(p0)
                ClassesRatingEventEnd
            }
            13 -> {
                (target as GoalDispatcher)(p0) as ClassesRatingEvent
            }
            14 -> {
                (target as ActionMapper)(p0)
                UpcomingPtEvent
            }
            15 -> {
                (target as ActionMapper)(p0)
                UpcomingPtEventEnd
            }
            16 -> {
                (target as ActionMapper)(p0) as AppEvent.User
            }
            17 -> {
                (target as ActionMapper)(p0)
                IntegrationsEnd
            }
            18 -> {
                (target as GoalMapper)(p0) as IntegrationRequest
            }
            19 -> {
                (target as DataMapper)(p0) as qg.i
            }
            24 -> {
                (target as ActionMapper)(p0) as List<*>
            }
            26 -> {
                (target as ActionMapper)(p0) as EntranceResult
            }
            // Only selector 27 and the else branch use an EntranceMapper.
            27 -> {
                (target as EntranceMapper)(p0) as ViewEvent
            }
            28 -> {
                (target as ActionMapper)(p0) as Boolean
            }
            else -> {
                (target as EntranceMapper)(p0) as String
            }
        }
    }
    /**
     * The two-argument form ignores selector, passes both arguments to the LambdaDispatcher and
     * casts its result to ViewEvent.
     */
    override fun apply(p0: Any, p1: Any): Any {
        val dispatcher = target as LambdaDispatcher
        val result = dispatcher(p0, p1) as ViewEvent
        return result
    }
}
