/*
 * Builds the privacy screen's state by combining the available features, the stored privacy
 * settings and a busy flag. It also turns each save of the toggles into an update paired with the
 * latest stored settings. State appears only after all three sources have emitted; busy starts as
 * false so it does not hold the first state back.
 */
package privacy

import app.mapping.AppModelOutput
import app.support.filterByFeature
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * The privacy settings screen: each toggle shows where its feature is on, checked as stored;
 * saving sends the stored settings with the two toggles as the member left them.
 */
fun privacySettingsModel(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    // The settings list may hold DbFeatureSetting items, which are kept by name only when
    // available, and bare DynamicFeature values, which are kept as they are. Anything else is
    // dropped.
    val featuresS = appModel.settings.featureSettingsS.map { settings ->
        (settings as List<*>).mapNotNull { if (it is DbFeatureSetting) it.featureName.takeIf { _ -> it.isAvailable } else it as? DynamicFeature }
    }
    val privacyS = appModel.settings.privacySettingsS.map { it as AccountPrivacySettings }
    // A null or non-Boolean progress value counts as not busy.
    val busyS = appModel.settings.privacySettingsInProgressS.map { it == true }.startWith(false)
    val stateS = Observable.combineLatest(featuresS, privacyS, busyS,
        Function3 { features: List<DynamicFeature>, privacy: AccountPrivacySettings, busy: Boolean ->
            PrivacySettingsState(filterByFeature(features, DynamicFeature.CLASSES), PrivacySettingsMapper.mapToFeatureToggles(features), privacy, busy)
        })
    // withLatestFrom drops saves made before the privacy settings first arrive. A change of the
    // settings alone never sends an update.
    val updateS = events.ofType(PrivacyToggles::class.java)
        .withLatestFrom(privacyS, BiFunction { toggles: PrivacyToggles, privacy: AccountPrivacySettings -> Pair(toggles, privacy) })
        .map(PrivacySettingsMapper.mapClickToUpdatePrivacySettings)
    return Pair(stateS, updateS)
}
