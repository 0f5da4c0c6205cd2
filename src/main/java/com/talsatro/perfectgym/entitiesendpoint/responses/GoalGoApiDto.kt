/*
 * Describes a goal record from the API, with required identity, target and period fields and three
 * optional ones that default to null. The nested enums list the allowed text for the string-typed
 * fields. Each constant carries its JSON name both in @Json and in value.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GoalGoApiDto(
    val accountId: Long,
    val name: String,
    val status: String,
    val targetActivityGoal: String,
    val goalTimePeriod: String,
    val targetValue: Int,
    val startDate: String,
    val endDate: String? = null,
    val id: Long, // format: int64
    val timestamp: Long, // format: int64
    val isDeleted: Boolean,
    val activityType: String? = null,
    val trackingServiceId: Long? = null // format: int64
) {
    enum class ActivityType(val value: String) {
        @Json(name = "ClassVisit")
        ClassVisit("ClassVisit"),
        @Json(name = "ClubVisit")
        ClubVisit("ClubVisit"),
        @Json(name = "Cycling")
        Cycling("Cycling"),
        @Json(name = "DailyActivity")
        DailyActivity("DailyActivity"),
        @Json(name = "Running")
        Running("Running"),
        @Json(name = "Swimming")
        Swimming("Swimming"),
    }

    enum class GoalTimePeriod(val value: String) {
        @Json(name = "Daily")
        Daily("Daily"),
        @Json(name = "Weekly")
        Weekly("Weekly"),
    }

    enum class Status(val value: String) {
        @Json(name = "Active")
        Active("Active"),
        @Json(name = "Completed")
        Completed("Completed"),
    }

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
}
