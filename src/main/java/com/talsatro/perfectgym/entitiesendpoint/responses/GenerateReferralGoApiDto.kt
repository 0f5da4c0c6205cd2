/*
 * Response holding a required referral URL and an optional default message.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenerateReferralGoApiDto(
    val referralUrl: String,
    val defaultMessage: String? = null
)
