/*
 * Holds what the privacy screen renders: which toggles are shown, the stored settings they
 * reflect, and whether a save is running.
 */
package privacy

import com.talsatro.perfectgym.data.AccountPrivacySettings

internal data class PrivacySettingsState(
    val isClassesSettingEnabled: Boolean,
    val isPerfectScoreSettingEnabled: Boolean,
    val accountPrivacySettings: AccountPrivacySettings,
    val isInProgress: Boolean
) {
    override fun toString() =
        "State(isClassesSettingEnabled=$isClassesSettingEnabled, isPerfectScoreSettingEnabled=$isPerfectScoreSettingEnabled" +
            ", accountPrivacySettings=$accountPrivacySettings, isInProgress=$isInProgress)"
}
