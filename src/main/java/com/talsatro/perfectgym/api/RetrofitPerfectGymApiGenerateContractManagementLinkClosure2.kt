/*
 * Stateless singleton mapping a GenerateContractManagementLinkGoApiDto to a
 * ContractManagementLink. It does so through the DTO's asContractManagementResponse(), whose name
 * differs from the result type it produces.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.ContractManagementLink
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateContractManagementLinkGoApiDto

internal object RetrofitPerfectGymApiGenerateContractManagementLinkClosure2 : (GenerateContractManagementLinkGoApiDto) -> ContractManagementLink {

    override fun invoke(dto: GenerateContractManagementLinkGoApiDto): ContractManagementLink =
        dto.asContractManagementResponse()
}
