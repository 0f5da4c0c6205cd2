/*
 * Request body of two required strings, qrCode and appId, for Moshi.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyClubEntranceByQrCodeForUserParams(
    val qrCode: String,
    val appId: String
)
