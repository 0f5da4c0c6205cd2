/*
 * Holds a QR code with the instant its validity ends and an emergency flag.
 */
package com.talsatro.perfectgym.data

import java.time.Instant

data class QrCodeData(
    val code: String,
    val endOfValidity: Instant,
    val emergency: Boolean
)
