package app.membership

// The membership model's own events (app.model.membershipModel).

/** Start with the one membership found. */
object MembershipEvent

/** Log in again with the e-mail and password given. */
object FamilyEvent

/** Sign up with the e-mail and password given. */
object LoginEvent
