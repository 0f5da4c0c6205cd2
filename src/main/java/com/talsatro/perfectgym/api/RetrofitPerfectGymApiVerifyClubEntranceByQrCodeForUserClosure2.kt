/*
 * Converts the user entrance DTO with asVerifyClubEntranceResult; as an object, one stateless
 * instance serves every call.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.VerifyClubEntranceResult
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyClubEntranceByQrCodeGoApiDto

internal object RetrofitPerfectGymApiVerifyClubEntranceByQrCodeForUserClosure2 : (VerifyClubEntranceByQrCodeGoApiDto) -> VerifyClubEntranceResult {
    override fun invoke(apiDto: VerifyClubEntranceByQrCodeGoApiDto) =
        apiDto.asVerifyClubEntranceResult()
}
