/*
 * A stateless singleton that converts one contract charge DTO into a DbContractCharge by
 * delegating to asContractCharge.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbContractCharge
import com.talsatro.perfectgym.entitiesendpoint.responses.ContractChargeGoApiDto

internal object RetrofitPerfectGymApiGetContractChargesClosure2 : (ContractChargeGoApiDto) -> DbContractCharge {
    override fun invoke(
        dto: ContractChargeGoApiDto
    ): DbContractCharge {
        return dto.asContractCharge()
    }
}
