/*
 * Invoking this forwards the String and two Long arguments, in the same order, to
 * service.generateQrCodeForFamilyMember and returns its Single.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateQrCodeGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGenerateQrCodeForFamilyMemberClosure(private val service: Service) : (String, Long, Long) -> Single<ApiEnvelope<GenerateQrCodeGoApiDto>> by service::generateQrCodeForFamilyMember
