/*
 * Delegates invoke to service.generateQrCode, passing the String and Long through and returning
 * the service's Single as is.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateQrCodeGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGenerateQrCodeForUserClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<GenerateQrCodeGoApiDto>> by service::generateQrCode
