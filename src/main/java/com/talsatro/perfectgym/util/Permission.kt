/*
 * Pairs each supported location permission with its Android manifest permission string. fromString
 * searches entries in order and throws NoSuchElementException when no key matches.
 */
package com.talsatro.perfectgym.util

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION

enum class Permission(val key: String) {
    LOCATION_FINE(ACCESS_FINE_LOCATION),
    LOCATION_COARSE(ACCESS_COARSE_LOCATION);

    companion object {
        /** The entry whose platform permission name is [key]. */
        fun fromString(key: String): Permission = entries.first { it.key == key }
    }
}
