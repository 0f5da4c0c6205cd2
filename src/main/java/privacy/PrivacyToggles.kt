package privacy

/**
 * The two privacy toggles as the member left them when saving.
 */
internal data class PrivacyToggles(val isClassesSettingEnabled: Boolean, val isPerfectScoreSettingEnabled: Boolean)
