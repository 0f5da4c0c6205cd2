/*
 * Stateless singleton function that converts an UpdateAccountGoApiDto into an
 * UpdateAccountResponse via asUpdateAccountResponse. The photo-update mapper performs the
 * identical conversion.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.UpdateAccountResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.UpdateAccountGoApiDto

internal object RetrofitPerfectGymApiUpdateAccountClosure2 : (UpdateAccountGoApiDto) -> UpdateAccountResponse {

    override fun invoke(dto: UpdateAccountGoApiDto): UpdateAccountResponse = dto.asUpdateAccountResponse()
}
