/*
 * Holds an account update request: first name, last name and phone number are required, and the
 * other fields default to null when omitted.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAccountParams(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val birthdate: String? = null,
    val gender: String? = null,
    val nickName: String? = null,
    val instagramUrl: String? = null,
) {
    enum class Gender(val value: String) {
        @Json(name = "Male")
        male("Male"),

        @Json(name = "Female")
        female("Female"),

        @Json(name = "Other")
        other("Other"),
    }
}
