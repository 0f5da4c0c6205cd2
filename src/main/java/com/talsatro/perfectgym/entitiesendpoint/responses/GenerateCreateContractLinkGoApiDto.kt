/*
 * Holds the single create-contract link string that is read from JSON.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenerateCreateContractLinkGoApiDto(
    val createContractLink: String
)
