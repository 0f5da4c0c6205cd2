/*
 * Club entry for the map, with its point, favourite flag and a nullable, already formatted
 * distance text.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class MapClubItem(
		override val id: Long,
		val name: String,
		val address: String,
		val location: Location,
		val distanceFormatted: String?,
		val isFavourite: Boolean
) : Identifiable
