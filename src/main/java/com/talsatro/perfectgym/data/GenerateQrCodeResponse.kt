/*
 * Carries a generated QR code string and how many seconds it stays valid.
 */
package com.talsatro.perfectgym.data

data class GenerateQrCodeResponse(
    val code: String,
    val validTimeInSeconds: Int
)
