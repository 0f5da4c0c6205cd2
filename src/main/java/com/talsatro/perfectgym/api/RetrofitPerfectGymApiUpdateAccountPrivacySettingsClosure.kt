/*
 * Adapts Service.updateAccountPrivacySettings into a function of the bearer value and settings;
 * RetrofitPerfectGymApi turns its Completable into EmptyResponse.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.AccountPrivacySettings
import io.reactivex.Completable

internal class RetrofitPerfectGymApiUpdateAccountPrivacySettingsClosure(
        private val service: Service
) : (String, AccountPrivacySettings) -> Completable {
    override fun invoke(id: String,
                        settings: AccountPrivacySettings) =
            service.updateAccountPrivacySettings(id, settings)
}
