/*
 * Converts one ContractGoApiDto into a DbRemoteAccountContract through its asRemoteAccountContract
 * extension, as a stateless singleton function object.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbRemoteAccountContract
import com.talsatro.perfectgym.entitiesendpoint.responses.ContractGoApiDto

internal object RetrofitPerfectGymApiGetRemoteAccountContractsClosure2 : (ContractGoApiDto) -> DbRemoteAccountContract {
    override fun invoke(dto: ContractGoApiDto): DbRemoteAccountContract = dto.asRemoteAccountContract()
}
