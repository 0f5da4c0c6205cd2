/*
 * Two fixed UTC instants parsed once on first access: a far-future bound and an earlier cutoff.
 */
package app.support

import java.time.Instant

object DateConstants {
    val farFuture: Instant = Instant.parse("3000-01-01T00:00:00Z")
    val cutoffDate = Instant.parse("2021-01-01T00:00:00Z")
}
