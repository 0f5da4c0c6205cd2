/*
 * Element-level mapper turning one AccountPrivacySettingsGoApiDto into DbAccountPrivacySettings
 * through asAccountPrivacySettings.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbAccountPrivacySettings
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountPrivacySettingsGoApiDto

internal object RetrofitPerfectGymApiGetAccountPrivacySettingsClosure2 : (AccountPrivacySettingsGoApiDto) -> DbAccountPrivacySettings by { it.asAccountPrivacySettings() }
