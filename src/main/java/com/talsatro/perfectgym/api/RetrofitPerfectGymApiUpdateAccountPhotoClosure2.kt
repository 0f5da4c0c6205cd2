/*
 * Stateless singleton function that maps the photo update's UpdateAccountGoApiDto to an
 * UpdateAccountResponse with asUpdateAccountResponse, the same conversion the plain account-update
 * mapper uses.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.UpdateAccountResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.UpdateAccountGoApiDto

internal object RetrofitPerfectGymApiUpdateAccountPhotoClosure2 : (UpdateAccountGoApiDto) -> UpdateAccountResponse {

    override fun invoke(dto: UpdateAccountGoApiDto): UpdateAccountResponse = dto.asUpdateAccountResponse()
}
