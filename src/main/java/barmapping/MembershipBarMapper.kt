/*
 * One class serves as both a one-argument mapper and a two-argument combiner: invoke turns the
 * membership and e-mail values into booleans, or a click into an event, and apply folds the two
 * booleans into which bar to show.
 */
package barmapping

import app.membershipbar.EmailConfirmation
import app.membershipbar.MembershipBarHidden
import app.membershipbar.NoMembership
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import io.reactivex.functions.BiFunction

/**
 * The membership bar's merged lambdas; kind selects the branch: 9 = is a member active, 10 = is the
 * e-mail confirmed, 11 = a bar click asks to validate the user profile, 22 = the bar's model from
 * (member active, e-mail confirmed).
 */
class MembershipBarMapper(val kind: Int) : (Any) -> Any, BiFunction<Any, Any, Any> {

    /**
     * Kind 22 is used through apply; any kind other than 9 and 10 that reaches invoke returns the
     * validate-profile event.
     */
    override fun invoke(value: Any): Any = when (kind) {
        9 -> isPresent(value)
        10 -> value as Boolean
        else -> AppEvent.User.Account.ValidateUserProfile
    }

    /** An unconfirmed e-mail is prompted first; with it confirmed, a missing member is prompted. */
    override fun apply(memberActive: Any, emailConfirmed: Any): Any = when {
        // Order matters: (member false, e-mail false) gives EmailConfirmation, (false, true) gives
        // NoMembership, and (true, true) hides the bar.
        !(emailConfirmed as Boolean) -> EmailConfirmation
        !(memberActive as Boolean) -> NoMembership
        else -> MembershipBarHidden
    }

    /**
     * Unwraps holders recursively, so a ValueHolder of an empty Optional or of null counts as
     * absent, while any other non-null value counts as present.
     */
    private fun isPresent(value: Any?): Boolean = when (value) {
        null -> false
        is ValueHolder<*> -> isPresent(value.value)
        is java.util.Optional<*> -> value.isPresent
        else -> true
    }
}
