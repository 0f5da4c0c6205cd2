package app.mapping

import java.time.Clock
import java.time.Instant

/**
 * The Long argument and variant are ignored; only the clock decides the result.
 */
class ClockInstantMapper(val clock: Clock, val variant: Int) : (Long) -> Instant
{
     // Every variant returns the clock's current instant.
     override fun invoke(it: Long): Instant = clock.instant()
}
