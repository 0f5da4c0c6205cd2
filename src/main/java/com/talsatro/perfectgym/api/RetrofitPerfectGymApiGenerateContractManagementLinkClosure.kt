/*
 * Turns the receiver's generateContractManagementLink into a two-argument function value and
 * returns its Single of ApiEnvelope<GenerateContractManagementLinkGoApiDto> untouched. Its
 * envelope content type is the input of
 * RetrofitPerfectGymApiGenerateContractManagementLinkClosure2.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateContractManagementLinkParams
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateContractManagementLinkGoApiDto

import io.reactivex.Single

internal class RetrofitPerfectGymApiGenerateContractManagementLinkClosure(
    private val receiver: Any,
) : (String, GenerateContractManagementLinkParams) -> Single<ApiEnvelope<GenerateContractManagementLinkGoApiDto>> {
    /**
     * The receiver is cast to Service on every invocation, so a receiver of another type throws
     * ClassCastException here.
     */
    override fun invoke(token: String, params: GenerateContractManagementLinkParams): Single<ApiEnvelope<GenerateContractManagementLinkGoApiDto>> =
            (receiver as Service).generateContractManagementLink(token, params)
}
