package app.membershipbar

/**
 * What the membership bar prompts for; any other model hides the bar.
 */
sealed class MembershipBarModel

/** The member has no membership chosen. */
object NoMembership : MembershipBarModel()

/** The member's e-mail address waits for confirmation. */
object EmailConfirmation : MembershipBarModel()

/** Nothing to prompt for: the bar hides. */
object MembershipBarHidden : MembershipBarModel()
