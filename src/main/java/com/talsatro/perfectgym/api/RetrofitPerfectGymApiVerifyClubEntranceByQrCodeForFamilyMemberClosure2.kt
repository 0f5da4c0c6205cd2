/*
 * Converts the family-member entrance DTO with asVerifyClubEntranceResult, the same conversion the
 * user variant uses; it runs only after mapEnvelope found no errors.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.VerifyClubEntranceResult
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyClubEntranceByQrCodeGoApiDto

internal object RetrofitPerfectGymApiVerifyClubEntranceByQrCodeForFamilyMemberClosure2 : (VerifyClubEntranceByQrCodeGoApiDto) -> VerifyClubEntranceResult {
    override fun invoke(apiDto: VerifyClubEntranceByQrCodeGoApiDto) =
        apiDto.asVerifyClubEntranceResult()
}
