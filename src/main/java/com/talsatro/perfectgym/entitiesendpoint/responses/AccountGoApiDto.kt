/*
 * Account profile read by Moshi. Email, the confirmed and deleted flags, first name, id and
 * timestamp are required. Last name, nickname, birthdate, phone, gender, photo and Instagram links
 * and additional emails default to null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccountGoApiDto(
    val email: String,
    val isEmailConfirmed: Boolean,
    val firstName: String,
    val lastName: String? = null,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val nickName: String? = null,
    val birthdate: String? = null,
    val phoneNumber: String? = null,
    val gender: String? = null,
    val photoUrl: String? = null,
    val instagramUrl: String? = null,
    val additionalEmails: List<AccountEmailGoApiDto>? = null
)
