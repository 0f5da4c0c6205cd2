/*
 * Moshi-mapped holder for the single contractFreezeLink string field.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenerateContractFreezeLinkGoApiDto(val contractFreezeLink: String)
