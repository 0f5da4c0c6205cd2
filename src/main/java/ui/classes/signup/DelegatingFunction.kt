package ui.classes.signup

import com.talsatro.perfectgym.appmodel.AppEvent

/**
 * Wraps a function for use as a mapper, filter or async step; [switchingId] picks
 * how [delegate] is called and what its result is.
 */
class DelegatingFunction(
    val switchingId: Int,
    val delegate: Any,
) : io.reactivex.functions.Function<Any, Any> {

    /**
     * Each case casts the delegate to one function type and the result to the event type that case
     * expects, so an id paired with the wrong delegate throws ClassCastException when it first
     * runs rather than when it is built.
     */
    override fun apply(o: Any): Any = when (switchingId) {
        0 -> (delegate as SignUpEventFunction).invoke(o) as ReminderDialogEvent
        1 -> (delegate as FamilyMemberEventFunction).invoke(o) as SignUpAction
        // The delegate runs for its side effect only, and its result is replaced by DismissSignal.
        2 -> {
            (delegate as SignUpEventFunction).invoke(o)
            DismissSignal
        }
        3 -> (delegate as FamilyMemberEventFunction).invoke(o) as SignUpAltAction
        // No result cast here, so the ValueHolder from BookingStateMapper goes downstream
        // unchanged.
        4 -> (delegate as BookingStateMapper).invoke(o)
        5 -> (delegate as SignUpEventFunction).invoke(o) as SignUpAction
        6 -> (delegate as SignUpEventFunction).invoke(o) as AppEvent.User.ChooseScreen
        7 -> (delegate as SignUpEventFunction).invoke(o) as AppEvent.System.OpenEmailClient
        8 -> (delegate as SignUpEventFunction).invoke(o) as AppEvent.User.Refresh
        9 -> (delegate as SignUpEventFunction).invoke(o) as AppEvent.User.ChooseScreen
        11 -> (delegate as SignUpEventFunction).invoke(o) as AppEvent.User.Account.SelectRemoteAccount
        12 -> (delegate as SignUpEventFunction).invoke(o) as Long
        // The kinds whose functions no file holds wait in DelegatingFunctionRest.kt.
        else -> throw IllegalArgumentException("kind $switchingId")
    }
}
