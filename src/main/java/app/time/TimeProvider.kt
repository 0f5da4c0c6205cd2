/*
 * Gives the device's current default time zone.
 */
package app.time

import java.time.ZoneId

/**
 * The clock settings the app reads its time zone from.
 */
class TimeProvider {
    /**
     * Read on each access, so a later change of the zone is seen.
     */
    val zoneId: ZoneId
        get() = ZoneId.systemDefault()
}
