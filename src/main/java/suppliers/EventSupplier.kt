/*
 * invoke never reads kind: every call returns the same ReferralsRequest object.
 */
package suppliers

import app.referrals.ReferralsRequest

/**
 * Supplies the event of a pull to refresh; kind 26 is the referrals prizes tab's, 27 the rule
 * tab's, and both ask for the referrals again.
 */
class EventSupplier(private val kind: Int) : () -> Any {
    override fun invoke(): Any = ReferralsRequest
}
