/*
 * A stateless singleton that converts one club equipment DTO into a DbEquipment by calling
 * asEquipment.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbEquipment
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubEquipmentGoApiDto

internal object RetrofitPerfectGymApiGetEquipmentClosure2 : (ClubEquipmentGoApiDto) -> DbEquipment {
    override fun invoke(
        dto: ClubEquipmentGoApiDto
    ): DbEquipment {
        return dto.asEquipment()
    }
}
