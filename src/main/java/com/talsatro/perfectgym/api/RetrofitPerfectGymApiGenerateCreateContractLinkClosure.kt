/*
 * Binds the receiver's generateCreateContractLink to a (token, GenerateCreateContractLinkParams)
 * function that returns its Single of ApiEnvelope<GenerateCreateContractLinkGoApiDto> unchanged.
 * The wrapped DTO feeds RetrofitPerfectGymApiGenerateCreateContractLinkClosure2.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCreateContractLinkParams
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateCreateContractLinkGoApiDto

import io.reactivex.Single

internal class RetrofitPerfectGymApiGenerateCreateContractLinkClosure(
    private val receiver: Any,
) : (String, GenerateCreateContractLinkParams) -> Single<ApiEnvelope<GenerateCreateContractLinkGoApiDto>> {
    /**
     * The Service cast happens per call and throws ClassCastException for any other receiver type.
     */
    override fun invoke(token: String, params: GenerateCreateContractLinkParams): Single<ApiEnvelope<GenerateCreateContractLinkGoApiDto>> =
            (receiver as Service).generateCreateContractLink(token, params)
}
