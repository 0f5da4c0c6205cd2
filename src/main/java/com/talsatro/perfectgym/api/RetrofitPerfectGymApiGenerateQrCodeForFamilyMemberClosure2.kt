/*
 * Singleton mapper from GenerateQrCodeGoApiDto to GenerateQrCodeResponse; it shares
 * asGenerateQrCodeResponse with the per-user QR code mapper.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.GenerateQrCodeResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateQrCodeGoApiDto

internal object RetrofitPerfectGymApiGenerateQrCodeForFamilyMemberClosure2 : (GenerateQrCodeGoApiDto) -> GenerateQrCodeResponse by { it.asGenerateQrCodeResponse() }
