/*
 * Analytics event type with a shared INSTANCE named "notificationsSettings_ChangeSettingEvent",
 * passed unchanged to AnalyticsEvent.
 */
package app.support;

public final class NotificationChangeSettingsEvent extends AnalyticsEvent {
  public static final NotificationChangeSettingsEvent INSTANCE = new NotificationChangeSettingsEvent("notificationsSettings_ChangeSettingEvent");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Every instance equals every other regardless of the name it was built with, and the constant
    // hashCode keeps maps and sets consistent.
    if (!(o instanceof NotificationChangeSettingsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1719564377;
  }

  @Override
  public final String toString() {
    return "NotificationChangeSettings";
  }
  public NotificationChangeSettingsEvent(String str) {
    super(str);
  }
}
