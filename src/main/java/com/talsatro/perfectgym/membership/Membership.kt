/*
 * Names the four stages MembershipActivity switches between. Each stage shows exactly one stage
 * view on that screen.
 */
package com.talsatro.perfectgym.membership

/** The membership screen's steps. */
object Membership {
    /** Where the member stands: the e-mail to confirm first, then none, one or several memberships found. */
    enum class Stage {
        EMAIL_NOT_CONFIRMED,
        NO_MEMBERSHIP_FOUND,
        ONE_MEMBERSHIP_FOUND,
        MANY_MEMBERSHIPS_FOUND
    }
}
