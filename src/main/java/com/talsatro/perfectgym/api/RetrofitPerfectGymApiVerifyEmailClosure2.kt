/*
 * Reduces the verify-email DTO to its Action with asVerifyEmailAction.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyEmailGoApiDto

internal object RetrofitPerfectGymApiVerifyEmailClosure2: (VerifyEmailGoApiDto) -> VerifyEmailGoApiDto.Action {
    override fun invoke(dto: VerifyEmailGoApiDto) = dto.asVerifyEmailAction()
}
