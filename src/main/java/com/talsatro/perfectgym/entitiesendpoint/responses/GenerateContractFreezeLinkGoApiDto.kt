package com.talsatro.perfectgym.entitiesendpoint.responses

import eg.s_2

/**
 * Reads only contractFreezeLink; any other field in the response is skipped.
 */
@s_2(generateAdapter = true)
class GenerateContractFreezeLinkGoApiDto(val contractFreezeLink: String)
