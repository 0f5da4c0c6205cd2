/*
 * Request body with a required QR code string and a required Long id, for Moshi.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyClubEntranceByQrCodeForFamilyParams(
    val qrCode: String,
    val familyMemberAccountRelationId: Long
)
