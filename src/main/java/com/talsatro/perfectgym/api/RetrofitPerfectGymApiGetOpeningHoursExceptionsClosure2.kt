/*
 * Converts a single ClubOpeningHoursExceptionGoApiDto into one DbOpeningHoursException; despite
 * its plural name, asOpeningHoursExceptions() here yields exactly one database object.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbOpeningHoursException
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubOpeningHoursExceptionGoApiDto

internal object RetrofitPerfectGymApiGetOpeningHoursExceptionsClosure2 : (ClubOpeningHoursExceptionGoApiDto) -> DbOpeningHoursException {
    override operator fun invoke(openingHoursException: ClubOpeningHoursExceptionGoApiDto) = openingHoursException.asOpeningHoursExceptions()
}
