/*
 * Maps one online joining DTO to its URL string through asOnlineJoiningUrl.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.OnlineJoiningGoApiDto

internal object OnlineJoiningUrlMapper :
    (OnlineJoiningGoApiDto) -> String by OnlineJoiningGoApiDto::asOnlineJoiningUrl
