/*
 * Forwards a token and notification-settings params unchanged to
 * service.updateAccountNotificationsSettings. It exposes the call as a two-argument function whose
 * Completable signals only success or failure.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountNotificationsSettingsParams
import io.reactivex.Completable

internal class RetrofitPerfectGymApiUpdateAccountNotificationsSettingsClosure(private val service: Service) :
    (String, UpdateAccountNotificationsSettingsParams) -> Completable {

    override fun invoke(token: String, params: UpdateAccountNotificationsSettingsParams): Completable =
        service.updateAccountNotificationsSettings(token, params)
}
