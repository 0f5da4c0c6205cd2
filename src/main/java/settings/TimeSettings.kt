package settings

import java.time.ZoneId

/**
 * The time zone dates are shown and stored in.
 */
class TimeSettings(val zoneId: ZoneId)
