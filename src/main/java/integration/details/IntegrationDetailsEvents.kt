package integration.details

import com.talsatro.perfectgym.data.ActivityConfiguration

// The integration details screen's view events.

/** The back button. */
object BackClicked

/** The remove (disconnect) button: asks first. */
object RemoveClicked

/** The answer of the disconnect confirmation dialog. */
data class ActivityDeactivationConfirmed(val isConfirmed: Boolean)

/** A tap on an activity's row: its import is switched. */
data class ListItem(val configuration: ActivityConfiguration)
