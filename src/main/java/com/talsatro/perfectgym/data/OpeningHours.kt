/*
 * Hours for a weekday or holiday, with closed and round-the-clock flags and nullable times.
 */
package com.talsatro.perfectgym.data

data class OpeningHours(
		val dayOfWeekOrHoliday: String,
		val isClosed: Boolean,
		val isOpen247: Boolean,
		val openFrom: String?,
		val openUntil: String?
)
