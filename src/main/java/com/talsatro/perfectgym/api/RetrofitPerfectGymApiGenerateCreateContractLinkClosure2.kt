/*
 * Stateless singleton that maps a GenerateCreateContractLinkGoApiDto to a CreateContractLink via
 * the DTO's asCreateContractResponse(), despite the differing names.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.CreateContractLink
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateCreateContractLinkGoApiDto

internal object RetrofitPerfectGymApiGenerateCreateContractLinkClosure2 : (GenerateCreateContractLinkGoApiDto) -> CreateContractLink {

    override fun invoke(dto: GenerateCreateContractLinkGoApiDto): CreateContractLink =
        dto.asCreateContractResponse()
}
