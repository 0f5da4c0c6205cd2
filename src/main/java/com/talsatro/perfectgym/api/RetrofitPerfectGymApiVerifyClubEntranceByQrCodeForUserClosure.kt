/*
 * Forwards the bearer value and user params to Service.verifyClubEntranceByQrCodeForUser and
 * returns the enveloped DTO unmapped; error checking and mapping happen later, in
 * RetrofitPerfectGymApi's mapData.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyClubEntranceByQrCodeForUserParams
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyClubEntranceByQrCodeGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiVerifyClubEntranceByQrCodeForUserClosure(
    private val service: Service,
) : (String, VerifyClubEntranceByQrCodeForUserParams) -> Single<ApiEnvelope<VerifyClubEntranceByQrCodeGoApiDto>> {
    override fun invoke(id: String, params: VerifyClubEntranceByQrCodeForUserParams) =
        service.verifyClubEntranceByQrCodeForUser(id, params)
}
