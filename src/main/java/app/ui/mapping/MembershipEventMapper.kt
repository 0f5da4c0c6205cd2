/*
 * Maps a tap to a fixed event object chosen by kind and ignores the tap's own value.
 */
package app.ui.mapping

import app.membership.MembershipEvent
import app.userflow.CheckWhyNoMembershipSource
import app.userflow.FindMembershipSource
import app.userflow.ScreenSource

/** The taps of the membership screen's found and not-found stages; kind picks the event. */
class MembershipEventMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The click argument is never read, so kinds 0 to 3 each return the same singleton on every
     * call; any other kind throws IllegalArgumentException on the first invoke, not at
     * construction.
     */
    override fun invoke(click: Any?): Any? = when (kind) {
        0 -> ScreenSource
        1 -> CheckWhyNoMembershipSource
        2 -> FindMembershipSource
        3 -> MembershipEvent
        else -> throw IllegalArgumentException("MembershipEventMapper kind $kind")
    }
}
