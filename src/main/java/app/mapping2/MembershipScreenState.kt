/*
 * Holds an immutable snapshot of the membership screen: guest flag, optional stage, offered
 * memberships, progress flag and optional email.
 */
package app.mapping2

import com.talsatro.perfectgym.membership.Membership

data class MembershipScreenState(
        val isUserAGuest: Boolean,
        val stage: Membership.Stage?,
        val availableMemberships: List<Any>,
        val isInProgress: Boolean,
        val providedEmail: String?
) {
    /**
     * Prints under the name State instead of the class name.
     */
    override fun toString(): String =
            "State(isUserAGuest=$isUserAGuest, stage=$stage, availableMemberships=$availableMemberships, isInProgress=$isInProgress, providedEmail=$providedEmail)"
}
