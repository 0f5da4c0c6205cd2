/*
 * Stateless singleton function that maps a RegisterDeviceGoApiDto to a RegisterDeviceResponse
 * through the DTO's asRegisterDeviceResponse call. It has no fields, so one shared instance serves
 * every caller.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.RegisterDeviceResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.RegisterDeviceGoApiDto

internal object RetrofitPerfectGymApiRegisterDeviceForFirebaseClosure2 : (RegisterDeviceGoApiDto) -> RegisterDeviceResponse {

    override fun invoke(dto: RegisterDeviceGoApiDto): RegisterDeviceResponse = dto.asRegisterDeviceResponse()
}
