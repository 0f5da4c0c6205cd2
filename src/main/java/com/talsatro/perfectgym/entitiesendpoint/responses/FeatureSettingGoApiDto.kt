/*
 * Holds a feature setting record with an id, a timestamp, an availability flag, a feature name and
 * a company id. The nested FeatureName enum lists the known feature names as constants.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeatureSettingGoApiDto(
    val id: Long,
    val timestamp: Long,
    val isAvailable: Boolean,
    val featureName: String,
    val companyId: Long
) {
    enum class FeatureName(val value: String) {
        @Json(name = "MobileCheckIn") mobileCheckIn("MobileCheckIn"),
        @Json(name = "ClubWhoIsIn") clubWhoIsIn("ClubWhoIsIn"),
        @Json(name = "Referrals") referrals("Referrals"),
        @Json(name = "Classes") classes("Classes"),
        @Json(name = "PerfectScore") perfectScore("PerfectScore"),
        @Json(name = "Payments") payments("Payments"),
        @Json(name = "Products") products("Products"),
        @Json(name = "ClubGames") clubGames("ClubGames"),
        @Json(name = "Instructors") instructors("Instructors"),
        @Json(name = "ClassesWhoIsIn") classesWhoIsIn("ClassesWhoIsIn"),
        @Json(name = "Ratings") ratings("Ratings"),
        @Json(name = "ContractPayments") contractPayments("ContractPayments"),
        @Json(name = "PersonalTrainings") personalTrainings("PersonalTrainings"),
        @Json(name = "FacilityBooking") facilityBooking("FacilityBooking"),
        @Json(name = "ProductPayments") productPayments("ProductPayments"),
        @Json(name = "Goals") goals("Goals")
    }
}
