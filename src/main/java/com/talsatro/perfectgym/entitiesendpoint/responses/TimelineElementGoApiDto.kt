/*
 * Holds one timeline element as seven non-null values.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Marked for a generated adapter; activityType and startDate are raw strings, not enum or date
 * types.
 */
@JsonClass(generateAdapter = true)
class TimelineElementGoApiDto(
    val accountId: Long,
    val activityType: String,
    val trackingServiceId: Long,
    val startDate: String,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean
) {

    /**
     * Lower-case constants map to capitalized JSON names, e.g. running to "Running", and value
     * repeats that same name.
     */
    enum class ActivityType(val value: String) {
        @Json(name = "Running")
        running("Running"),

        @Json(name = "Cycling")
        cycling("Cycling"),

        @Json(name = "Walking")
        walking("Walking"),

        @Json(name = "ClubVisit")
        clubVisit("ClubVisit"),

        @Json(name = "ClassVisit")
        classVisit("ClassVisit"),

        @Json(name = "Swimming")
        swimming("Swimming"),

        @Json(name = "CaloriesBurn")
        caloriesBurn("CaloriesBurn"),

        @Json(name = "WeightLifting")
        weightLifting("WeightLifting");
    }
}
