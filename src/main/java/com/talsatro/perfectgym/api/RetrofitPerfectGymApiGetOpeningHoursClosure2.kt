/*
 * Maps one ClubOpeningHoursGoApiDto to a DbOpeningHours through asOpeningHours(); as an object it
 * holds no state and one instance is shared.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbOpeningHours
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubOpeningHoursGoApiDto

internal object RetrofitPerfectGymApiGetOpeningHoursClosure2 : (ClubOpeningHoursGoApiDto) -> DbOpeningHours {
    override operator fun invoke(openingHours: ClubOpeningHoursGoApiDto) = openingHours.asOpeningHours()
}
