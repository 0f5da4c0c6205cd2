/*
 * Wraps Service.getPushNotifications as a function of token and club group id; the notification
 * DTOs stay inside their envelope, unconverted.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.PushNotificationGoApiDto
import io.reactivex.Single

class RetrofitPerfectGymApiGetPushNotificationsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<PushNotificationGoApiDto>>> {

    override fun invoke(token: String, clubGroupId: Long): Single<ApiEnvelope<List<PushNotificationGoApiDto>>> =
            service.getPushNotifications(token, clubGroupId)
}
