/*
 * Forwards the String and Long to service.getAccountNotificationsSettings, whose Single carries
 * one envelope wrapping the whole DTO list.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.AccountNotificationsSettingsGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetAccountNotificationsSettingsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<AccountNotificationsSettingsGoApiDto>>> by service::getAccountNotificationsSettings
