/*
 * Holds the single contract-management link string that is read from JSON.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenerateContractManagementLinkGoApiDto(
    val contractManagementLink: String
)
