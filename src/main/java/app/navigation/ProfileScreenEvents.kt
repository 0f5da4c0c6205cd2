/*
 * Data-free singleton events of the profile screen; none carries fields, so mappers emit and match
 * each by identity alone.
 */
package app.navigation

/**
 * The profile screen's own events that its mappers (EventMapper kinds 1-17) read and give: the
 * delete-account dialog asked for (BiInvoker) and closed (FilterEvent), the deletion confirmed
 * (DeleteAccountEvent), and two taps that only mark themselves (ListItem, OverlappingEvent).
 */
object BiInvoker

object FilterEvent

object DeleteAccountEvent

object ListItem

object OverlappingEvent
