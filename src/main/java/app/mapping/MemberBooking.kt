/*
 * A member's booking of a class, with an optional relation id and a standby flag.
 */
package app.mapping

data class MemberBooking(val classId: Long, val name: String, val relationId: Long?, val isStandby: Boolean)
