/*
 * Two stateless mappers turn a sign-up row's button taps, which arrive as Unit, into that row's
 * singleton action events.
 */
package com.talsatro.perfectgym.widget

import io.reactivex.functions.Function
import signupinfo.SignUpInfoAction
import signupinfo.SignUpInfoAltAction

/** Turns a tap on a sign-up row's sign-up button into its event. */
object SignUpClicks : Function<Unit, SignUpInfoAction> {
    override fun apply(click: Unit) = SignUpInfoAction
}

/** Turns a tap on a sign-up row's cancel-booking button into its event. */
object CancelBookingClicks : Function<Unit, SignUpInfoAltAction> {
    override fun apply(click: Unit) = SignUpInfoAltAction
}
