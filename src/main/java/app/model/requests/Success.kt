/*
 * Wraps any non-null result as a successful booking or load outcome.
 */
package app.model.requests

data class Success(val data: Any) : BookingStatus(), LoadEvent
