/*
 * Stateless mapper from FeatureSettingGoApiDto to DbFeatureSetting; all conversion logic lives in
 * the asFeatureSetting() extension it calls.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.entitiesendpoint.responses.FeatureSettingGoApiDto

internal object RetrofitPerfectGymApiGetFeatureSettingsClosure2 : (FeatureSettingGoApiDto) -> DbFeatureSetting {
    override operator fun invoke(featureSetting: FeatureSettingGoApiDto) = featureSetting.asFeatureSetting()
}
