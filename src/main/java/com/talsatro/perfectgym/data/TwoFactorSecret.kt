/*
 * Holds a two-factor secret together with its matching otpauth URI string.
 */
package com.talsatro.perfectgym.data

data class TwoFactorSecret(
    val secret: String,
    val otpAuthUri: String,
)
