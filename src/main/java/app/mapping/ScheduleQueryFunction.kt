/*
 * Turns a club id into an API call over a time range; kind 0 derives the range from a given start
 * instant.
 */
package app.mapping

import java.time.Instant
import java.time.temporal.ChronoUnit

class ScheduleQueryFunction(val apiCall: ApiCallAdapter, val kind: Int) : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? {
    when (kind) {
      0 -> {
        // Both the club id and the start date must be present, or `!!` throws
        // NullPointerException.
        val (clubId, date) = input as Pair<Long?, Instant?>
        // Covers the two weeks that follow the given start date.
        return apiCall(clubId!!, date!!, date.plus(14, ChronoUnit.DAYS))
      }
      1 -> {
        val clubId = input as Long
        // Passes Instant.EPOCH as both the start and the end of the range.
        return apiCall(clubId, Instant.EPOCH, Instant.EPOCH)
      }
      else -> {
        val clubId = input as Long
        return apiCall(clubId, Instant.EPOCH, Instant.EPOCH)
      }
    }
  }
}
