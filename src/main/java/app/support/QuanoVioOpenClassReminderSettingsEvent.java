/*
 * Analytics event type whose shared INSTANCE carries the name
 * "quanoVioScreen_OpenClassReminderSettings", passed to AnalyticsEvent as is.
 */
package app.support;

public final class QuanoVioOpenClassReminderSettingsEvent extends AnalyticsEvent {
  public static final QuanoVioOpenClassReminderSettingsEvent INSTANCE = new QuanoVioOpenClassReminderSettingsEvent("quanoVioScreen_OpenClassReminderSettings");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Any two instances compare equal whatever their name, so the name plays no part in equals or
    // in the fixed hashCode.
    if (!(o instanceof QuanoVioOpenClassReminderSettingsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 228599180;
  }

  @Override
  public final String toString() {
    return "QuanoVioOpenClassReminderSettings";
  }
  public QuanoVioOpenClassReminderSettingsEvent(String str) {
    super(str);
  }
}
