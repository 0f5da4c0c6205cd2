/*
 * Converts a single DTO, not a list, into DbAccountNotificationsSettings via
 * asAccountNotificationsSettings, so each list element needs its own call.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountNotificationsSettingsGoApiDto

internal object RetrofitPerfectGymApiGetAccountNotificationsSettingsClosure2 : (AccountNotificationsSettingsGoApiDto) -> DbAccountNotificationsSettings by { it.asAccountNotificationsSettings() }
