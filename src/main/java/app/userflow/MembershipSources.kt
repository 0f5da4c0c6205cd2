package app.userflow

// The taps of the membership screen's stage views, as they send them to the membership model
// (app.model.membershipModel), which maps each to the app event app.auth.EventMapper gives it.

/** Look around as a guest: the clubs' map. */
object ScreenSource

/** The e-mail is confirmed now: load the member's data again. */
object RefreshSource

/** Look for the membership with another company or e-mail. */
object FindMembershipSource

/** Why was no membership found? */
object CheckWhyNoMembershipSource

/** Leave the membership screen for the app's first screen. */
object DefaultScreenSource

/** Open the e-mail app to find the confirmation link. */
object OpenEmailClientSource

/** Send the confirmation link again. */
object ResendSource
