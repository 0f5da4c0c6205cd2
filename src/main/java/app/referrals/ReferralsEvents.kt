package app.referrals

/** A pull to refresh on either tab of the referrals screen. */
object ReferralsRequest

/** The referrals screen's send button: a referral is generated and shared. */
object ReferralsSource

/** A tapped prize of the referrals screen, by its id. */
data class ReferralsStore(val id: Long)
