/*
 * Analytics event type with a shared INSTANCE named "classReminderSettings_saveSettings", handed
 * unchanged to AnalyticsEvent.
 */
package app.support;

public final class ReminderSettingsSaveEvent extends AnalyticsEvent {
  public static final ReminderSettingsSaveEvent INSTANCE = new ReminderSettingsSaveEvent("classReminderSettings_saveSettings");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof ReminderSettingsSaveEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 858196141;
  }

  @Override
  public final String toString() {
    // The label "ReminderSettingsSave" is fixed and differs in wording from the name, whatever
    // string built the instance.
    return "ReminderSettingsSave";
  }
  public ReminderSettingsSaveEvent(String str) {
    super(str);
  }
}
