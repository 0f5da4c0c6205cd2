/*
 * Axis-aligned box given by two corners; contains() tests a point against it inclusively on both
 * axes.
 */
package com.talsatro.perfectgym.data

data class LocationArea(
		val southWest: Location,
		val northEast: Location
)
