/*
 * Lets one delegate serve as a filter, a one-argument mapper and two other callbacks, with
 * switchingId choosing the delegate's type in test and apply_2. Each method casts delegate when it
 * is called, so a mismatched delegate fails with ClassCastException there. R and k ignore
 * switchingId and always read delegate as ue.g_2 and r.j_2.
 */
package ui.classes.signup

// The members and kinds of DelegatingFunction (an R8 group of ClassSignUpView) that no caller in the build
// picks, moved out unchanged: they need EventFunction, SourceFunction, ClassEventFunction, the events.*/mappers.*
// signals and library forms (vg.l_2, vg.m_2, ue.e_2, za.g_2, x0.j_2, r.j_2, qg.i), which no file holds.

import com.talsatro.perfectgym.appmodel.AppEvent
import events.CancelSignal
import events.CloseSignal
import events.ConfirmSignal
import events.DoneSignal
import events.EventFunction
import mappers.ClassEvent
import mappers.CompletedSignal
import mappers.SourceFunction
import presenters.ClassEventFunction

private class DelegatingFunctionRest(val switchingId: Int, val delegate: Any) :
    vg.l_2<Any, Any>, vg.m_2<Any>, za.g_2<ue.e_2, ue.g_2>, x0.j_2<Any> {

    /**
     * The argument o is unused; the result depends only on delegate.
     */
    override fun R(o: ue.e_2): za.p_2<ue.g_2> = ra.d_2.e(delegate as ue.g_2)

    /**
     * Only id 10 uses SignUpEventFunction; every other id needs an EventFunction delegate that
     * returns a Boolean.
     */
    override fun test(o: Any): Boolean = when (switchingId) {
        10 -> (delegate as SignUpEventFunction).invoke(o) as Boolean
        else -> (delegate as EventFunction).invoke(o) as Boolean
    }

    /**
     * Unlisted ids fall to the else branch, which drops the delegate's result and emits
     * CompletedSignal.
     */
    override fun apply_2(o: Any): Any = when (switchingId) {
        13 -> (delegate as EventFunction).invoke(o) as AppEvent.User.Account.DiscoverRemoteAccount
        // Ids 14 to 17 call the delegate only for its effect and emit a fixed signal in place of
        // its result.
        14 -> {
            (delegate as EventFunction).invoke(o)
            DoneSignal
        }
        15 -> {
            (delegate as EventFunction).invoke(o)
            ConfirmSignal
        }
        16 -> {
            (delegate as EventFunction).invoke(o)
            CancelSignal
        }
        17 -> {
            (delegate as EventFunction).invoke(o)
            CloseSignal
        }
        21 -> (delegate as ClassEventFunction).invoke(o) as ClassEvent
        23 -> (delegate as EventFunction).invoke(o) as AppEvent.User.Refresh
        24 -> (delegate as SourceFunction).invoke(o) as qg.i<*>
        25 -> (delegate as EventFunction).invoke(o) as AppEvent.User.Clubs.ChooseClubDetails
        26 -> (delegate as EventFunction).invoke(o) as AppEvent.User.ChooseScreen
        27 -> (delegate as EventFunction).invoke(o) as AppEvent.User.ChooseScreen
        28 -> (delegate as EventFunction).invoke(o) as qg.i<*>
        else -> {
            (delegate as EventFunction).invoke(o)
            CompletedSignal
        }
    }

    /**
     * Writes c into the listener's c field as a side effect; the returned string only embeds the
     * listener's text form.
     */
    override fun k(c: x0.i<Any>): Any {
        val listener = delegate as r.j_2
        listener.c = c
        return "RequestCompleteListener[$listener]"
    }
}
