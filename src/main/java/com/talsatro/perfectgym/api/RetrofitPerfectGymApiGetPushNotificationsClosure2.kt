/*
 * Converts one PushNotificationGoApiDto into a DbPushNotification by delegating to the DTO's
 * asNotification extension, as a stateless singleton function.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.entitiesendpoint.responses.PushNotificationGoApiDto

internal object RetrofitPerfectGymApiGetPushNotificationsClosure2 : (PushNotificationGoApiDto) -> DbPushNotification {
    override fun invoke(dto: PushNotificationGoApiDto): DbPushNotification = dto.asNotification()
}
