/*
 * Singleton function turning one who-is-in count DTO into a PeopleInClubCount by delegating to
 * asWhoIsInClubCount.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.PeopleInClubCount
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubWhoIsInCountGoApiDto

internal object RetrofitPerfectGymApiGetWhoIsInClubCountClosure2 :
    (ClubWhoIsInCountGoApiDto) -> PeopleInClubCount by ClubWhoIsInCountGoApiDto::asWhoIsInClubCount
