/*
 * Links one goal activity type to a tracking service by that service's id.
 */
package com.talsatro.perfectgym.data

data class DbTrackingServiceActivity(
        val id: Long,
        val timestamp: Long,
        val isDeleted: Boolean,
        val activityType: DbGoalActivityType,
        val trackingServiceId: Long
)
