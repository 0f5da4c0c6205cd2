/*
 * Holds one tracking activity record. The activity type is kept as its raw string, and the nested
 * enum offers an exact, case-sensitive lookup from that string.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TrackingServiceActivityGoApiDto(
    val activityType: String,
    val trackingServiceId: Long,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean
) {
    enum class ActivityType(val value: String) {
        @Json(name = "ClassVisit")
        classVisit("ClassVisit"),

        @Json(name = "ClubVisit")
        clubVisit("ClubVisit"),

        @Json(name = "Cycling")
        cycling("Cycling"),

        @Json(name = "DailyActivity")
        dailyActivity("DailyActivity"),

        @Json(name = "Running")
        running("Running"),

        @Json(name = "Swimming")
        swimming("Swimming");

        companion object {
            /**
             * Matches on value exactly, so "Running" gives running, while "running" or any
             * unlisted text gives null.
             */
            fun fromString(name: String): ActivityType? {
                return entries.find { it.value == name }
            }
        }
    }
}
