/*
 * Analytics event type with a shared INSTANCE named "privacySettings_SaveSettings", given
 * unchanged to AnalyticsEvent.
 */
package app.support;

public final class SavePrivacySettingsEvent extends AnalyticsEvent {
  public static final SavePrivacySettingsEvent INSTANCE = new SavePrivacySettingsEvent("privacySettings_SaveSettings");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof SavePrivacySettingsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -568739245;
  }

  @Override
  public final String toString() {
    // The label puts "Save" first and drops the prefix, so it does not follow the shape of the
    // event name.
    return "SavePrivacySettings";
  }
  public SavePrivacySettingsEvent(String str) {
    super(str);
  }
}
