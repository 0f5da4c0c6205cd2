/*
 * Checks which bar MembershipBarModelFunction shows for a given account and e-mail state, and what
 * a click sends. The helper builds the model from appModelOutput with only the account and e-mail
 * streams set, plus one Clicked event.
 */
package app.model

import app.membershipbar.EmailConfirmation
import app.membershipbar.MembershipBarHidden
import app.membershipbar.NoMembership
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import io.reactivex.Observable
import membershipbar.MembershipBarEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class MembershipBarModelFunctionTest {

    private fun bar(member: Any?, emailConfirmed: Boolean): Pair<Observable<*>, Observable<*>> {
        val (states, events) = MembershipBarModelFunction(appModelOutput(mapOf(
            "selectedRemoteAccountS" to Observable.just(ValueHolder(member)),
            "isEmailConfirmedS" to Observable.just(emailConfirmed)
        )), Observable.just<Any>(MembershipBarEvent.Clicked))
        return Pair(states as Observable<*>, events as Observable<*>)
    }

    @Test
    fun promptsForTheConfirmationThenTheMembershipAndSendsClicksOn() {
        // An unconfirmed e-mail wins over having an account; once it is confirmed, no account
        // gives NoMembership and an account hides the bar.
        assertEquals(EmailConfirmation, bar("member", false).first.blockingLast())
        assertEquals(NoMembership, bar(null, true).first.blockingLast())
        val (states, events) = bar("member", true)
        assertEquals(MembershipBarHidden, states.blockingLast())
        assertEquals(listOf(AppEvent.User.Account.ValidateUserProfile), events.toList().blockingGet())
    }
}
