/*
 * Checks that SignUpInfoView shows either the sign-up button or the cancel button, as the booking
 * state allows, and forwards taps as events. A member who is not signed up sees sign-up, whose
 * content description names the class. A member on the waiting list sees cancel and their
 * position. Each tap sends its own action, in order.
 */
package com.talsatro.perfectgym.widget

import android.app.Application
import android.view.View
import android.widget.TextView
import app.calendar.FamilyMemberState
import app.model.AppProviders
import app.support.ApplicationHolder
import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.BookingState
import com.talsatro.perfectgym.data.FamilyMemberBookingState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import signupinfo.SignUpInfoAction
import signupinfo.SignUpInfoAltAction

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpInfoViewTest {

    @Test
    fun showsTheOneBookingButtonThatTheStateAllowsAndSendsItsTap() {
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        val view = SignUpInfoView(RuntimeEnvironment.getApplication())
        val sent = mutableListOf<Any>()
        view.eventS.subscribe { sent.add(it) }
        val signUp = view.requireViewById<View>(R.id.signUpForClassButton)
        val cancel = view.requireViewById<View>(R.id.cancelBookingButton)
        // Only the booking state and standby position vary; the member name and class name stay
        // fixed.
        fun state(booking: BookingState, standby: Int?) =
            FamilyMemberState(FamilyMemberBookingState("Anna", null, booking, null, 1L, null, standby), "Yoga")

        view.accept(state(BookingState.NOT_SIGNED_UP, null))
        assertEquals(View.VISIBLE, signUp.visibility)
        assertEquals(View.GONE, cancel.visibility)
        assertEquals("Sign up for Yoga", signUp.contentDescription)
        signUp.performClick()

        view.accept(state(BookingState.ON_WAITING_LIST, 2))
        // Sign-up becomes INVISIBLE rather than GONE, so it keeps its space in the layout while
        // hidden.
        assertEquals(View.INVISIBLE, signUp.visibility)
        assertEquals(View.VISIBLE, cancel.visibility)
        assertEquals("Waiting list position: 2", view.requireViewById<TextView>(R.id.reservationStatusTxt).text.toString())
        cancel.performClick()
        // Sign-up sends SignUpInfoAction and cancel sends SignUpInfoAltAction, in tap order.
        assertEquals(listOf(SignUpInfoAction, SignUpInfoAltAction), sent)
    }
}
