package app.mapping

/**
 * Starts (register true) or stops (false) the location updates that the club screens use;
 * AppCommandHandler hands it to the location requester.
 */
data class RegisterGeofenceEvents(val register: Boolean) : AppCommand()
