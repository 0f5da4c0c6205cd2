/*
 * A stateless singleton that converts one club photo DTO into a DbClubPhoto through asClubPhoto.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClubPhoto
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubPhotoGoApiDto

internal object RetrofitPerfectGymApiGetClubsPhotosClosure2 : (ClubPhotoGoApiDto) -> DbClubPhoto {
    override fun invoke(
        dto: ClubPhotoGoApiDto
    ): DbClubPhoto {
        return dto.asClubPhoto()
    }
}
