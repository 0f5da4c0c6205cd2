/*
 * Converts the privacy screen's values into the shapes the view and the app event use. The
 * UpdatePrivacy event copies the stored settings and replaces only the two visibility flags.
 */
package privacy

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.DynamicFeature
import app.support.filterByFeature

internal object PrivacySettingsMapper {
    fun mapToFeatureToggles(features: List<DynamicFeature>) =
            filterByFeature(features, DynamicFeature.PERFECT_SCORE)

    val mapClickToUpdatePrivacySettings: (Pair<PrivacyToggles, AccountPrivacySettings>) -> AppEvent.User.Settings.UpdatePrivacy =
            { (privacyToggles, accountPrivacySettings) ->
                AppEvent.User.Settings.UpdatePrivacy(
                        accountPrivacySettings.copy(
                                showUserClassBookings = privacyToggles.isClassesSettingEnabled,
                                showUserOnPerfectScoreLeaderboard = privacyToggles.isPerfectScoreSettingEnabled))
            }

    /**
     * first is the class-bookings value and second the Perfect Score one, the order in which the
     * view combines them.
     */
    val mapToPrivacyToggles: (Pair<Boolean, Boolean>) -> PrivacyToggles = { toggles ->
        PrivacyToggles(toggles.first, toggles.second)
    }
}
