package com.talsatro.perfectgym.data

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * A point in degrees, as the device reports it and as clubs are placed on the map.
 */
data class Location(val latitude: Double, val longitude: Double)

/**
 * Both ranges are closed, so points on an edge count as inside.
 */
fun LocationArea.contains(location: Location): Boolean = location.latitude in southWest.latitude..northEast.latitude
		&& location.longitude in southWest.longitude..northEast.longitude

/**
 * Uses the spherical law of cosines on degree inputs, so both points need latitude and longitude
 * in degrees.
 */
fun Location.distanceTo(other: Location): Double {
	val theta = this.longitude - other.longitude;
	var dist = sin(deg2rad(this.latitude)) * sin(deg2rad(other.latitude)) + cos(deg2rad(this.latitude)) * cos(
			deg2rad(other.latitude)) * cos(deg2rad(theta));
	// Rounding can push the cosine just above 1 for identical or very close points, so it is
	// clamped to the valid range before acos.
	dist = acos(dist.coerceIn(-1.0, 1.0));
	dist = rad2deg(dist);
	// Converts arc degrees to meters; one degree of a great circle on the Earth (mean radius 6371 km) is 111195 m.
	dist *= TO_METERS_FACTOR;
	return dist
}

private const val TO_METERS_FACTOR = 111195.0

private const val HALF_ANGLE = 180.0

private fun deg2rad(deg: Double) = deg * Math.PI / HALF_ANGLE

private fun rad2deg(rad: Double) = rad * HALF_ANGLE / Math.PI
