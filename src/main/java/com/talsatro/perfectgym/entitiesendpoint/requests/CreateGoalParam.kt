/*
 * Holds the data for creating a goal: name, goal kind and target value are required, while
 * activity type and tracking service id default to null. Moshi's generated adapter reads and
 * writes it as JSON.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateGoalParam(
    val name: String,
    val targetActivityGoal: String,
    val targetActivityValue: Int,
    val targetActivityType: String? = null,
    val trackingServiceId: Long? = null,
) {
    enum class TargetActivityGoal(val value: String) {
        @Json(name = "Distance")
        Distance("Distance"),

        @Json(name = "Calories")
        Calories("Calories"),

        @Json(name = "Count")
        Count("Count"),

        @Json(name = "Steps")
        Steps("Steps"),
    }

    enum class TargetActivityType(val value: String) {
        @Json(name = "Cycling")
        Cycling("Cycling"),

        @Json(name = "ClubVisit")
        ClubVisit("ClubVisit"),

        @Json(name = "ClassVisit")
        ClassVisit("ClassVisit"),

        @Json(name = "DailyActivity")
        DailyActivity("DailyActivity"),

        @Json(name = "Running")
        Running("Running"),

        @Json(name = "Swimming")
        Swimming("Swimming"),
    }
}
