/*
 * Identifies one class booking; relationId may be null, unlike the other two ids.
 */
package com.talsatro.perfectgym.data.repo

data class ClassBookingData(val bookingId: Long, val classId: Long, val relationId: Long?)
