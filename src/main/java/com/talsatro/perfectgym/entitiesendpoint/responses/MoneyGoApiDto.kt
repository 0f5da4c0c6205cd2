/*
 * Holds an amount as a string together with its currency code; both are required.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MoneyGoApiDto(
    val value: String,
    val currencyIso: String
)
