/*
 * Wraps service.updateAccountPhoto as a function value that takes a token and an OkHttp multipart
 * part. The part is passed on untouched, so the caller must build it completely beforehand.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.UpdateAccountGoApiDto
import io.reactivex.Single
import okhttp3.MultipartBody

internal class RetrofitPerfectGymApiUpdateAccountPhotoClosure(private val service: Service) :
    (String, MultipartBody.Part) -> Single<ApiEnvelope<UpdateAccountGoApiDto>> {

    override fun invoke(token: String, photo: MultipartBody.Part): Single<ApiEnvelope<UpdateAccountGoApiDto>> =
        service.updateAccountPhoto(token, photo)
}
