/*
 * Maps a user QR code DTO to GenerateQrCodeResponse via the same asGenerateQrCodeResponse
 * conversion the family-member mapper uses.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.GenerateQrCodeResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateQrCodeGoApiDto

internal object RetrofitPerfectGymApiGenerateQrCodeForUserClosure2 : (GenerateQrCodeGoApiDto) -> GenerateQrCodeResponse by { it.asGenerateQrCodeResponse() }
