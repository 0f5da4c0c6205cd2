/*
 * Immutable wrapper holding one url string, so equality compares that url.
 */
package com.talsatro.perfectgym.data

data class FacilityBookingLink(
    val url: String
)
