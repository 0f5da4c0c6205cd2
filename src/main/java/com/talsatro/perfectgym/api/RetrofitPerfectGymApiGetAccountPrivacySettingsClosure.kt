/*
 * Bound to service.getAccountPrivacySettings: the String and Long go through as given and the
 * Single yields an envelope around a DTO list.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.AccountPrivacySettingsGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetAccountPrivacySettingsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<AccountPrivacySettingsGoApiDto>>> by service::getAccountPrivacySettings
