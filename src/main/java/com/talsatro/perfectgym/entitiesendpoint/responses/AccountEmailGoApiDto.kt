/*
 * Moshi-read record of one account email: address, primary and confirmed flags, id, timestamp and
 * deletion flag.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccountEmailGoApiDto(
    val email: String,
    val isPrimary: Boolean,
    val isEmailConfirmed: Boolean,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean
)
