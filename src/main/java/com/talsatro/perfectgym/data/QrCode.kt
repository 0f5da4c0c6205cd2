/*
 * Holds a QR code string and the number of seconds it stays valid.
 */
package com.talsatro.perfectgym.data

data class QrCode(
    val code: String,
    val validTimeInSeconds: Int
)
