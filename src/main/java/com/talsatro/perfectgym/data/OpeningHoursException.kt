/*
 * Hours for a date range, with a closed flag and nullable open and close times.
 */
package com.talsatro.perfectgym.data

data class OpeningHoursException(
		val dateFrom: String,
		val dateUntil: String,
		val isClosed: Boolean,
		val openFrom: String?,
		val openUntil: String?
)
