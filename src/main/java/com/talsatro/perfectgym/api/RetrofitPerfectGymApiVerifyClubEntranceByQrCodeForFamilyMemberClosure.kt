/*
 * Forwards the bearer value and family-member params to
 * Service.verifyClubEntranceByQrCodeForFamilyMember and returns the enveloped DTO unmapped;
 * RetrofitPerfectGymApi checks the envelope for errors, then hands the DTO to the matching
 * Closure2.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyClubEntranceByQrCodeForFamilyParams
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyClubEntranceByQrCodeGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiVerifyClubEntranceByQrCodeForFamilyMemberClosure(
    private val service: Service,
) : (String, VerifyClubEntranceByQrCodeForFamilyParams) -> Single<ApiEnvelope<VerifyClubEntranceByQrCodeGoApiDto>> {
    override fun invoke(id: String, params: VerifyClubEntranceByQrCodeForFamilyParams) =
        service.verifyClubEntranceByQrCodeForFamilyMember(id, params)
}
