/*
 * Ignores the click's value and returns a fixed userflow source chosen by kind 25 to 29; other
 * kinds throw IllegalArgumentException.
 */
package app.onboarding

import app.userflow.DefaultScreenSource
import app.userflow.FindMembershipSource
import app.userflow.OpenEmailClientSource
import app.userflow.RefreshSource
import app.userflow.ResendSource

/** The taps of the membership screen's e-mail stage and of its "try another e-mail" buttons; kind picks the event. */
class ClickEventMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * kind is checked on each call, so a bad kind fails only at the first click.
     */
    override fun invoke(click: Any?): Any? = when (kind) {
        25 -> DefaultScreenSource
        26 -> RefreshSource
        27 -> ResendSource
        28 -> OpenEmailClientSource
        29 -> FindMembershipSource
        else -> throw IllegalArgumentException("ClickEventMapper kind $kind")
    }
}
