/*
 * Singleton function mapping one club URL DTO to a DbUrl via asUrl.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbUrl
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubUrlGoApiDto

internal object RetrofitPerfectGymApiGetUrlsClosure2 :
    (ClubUrlGoApiDto) -> DbUrl by ClubUrlGoApiDto::asUrl
