/*
 * Analytics event type whose shared INSTANCE carries the name
 * "notificationsSettings_UpdateAccountSettingsEvent", handed to the AnalyticsEvent constructor.
 */
package app.support;

public final class NotificationUpdateAccountSettingsEvent extends AnalyticsEvent {
  public static final NotificationUpdateAccountSettingsEvent INSTANCE = new NotificationUpdateAccountSettingsEvent("notificationsSettings_UpdateAccountSettingsEvent");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof NotificationUpdateAccountSettingsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1596804673;
  }

  @Override
  public final String toString() {
    // The fixed label has neither the "notificationsSettings_" prefix nor the trailing "Event" of
    // the name, and it ignores the constructor argument.
    return "NotificationUpdateAccountSettings";
  }
  public NotificationUpdateAccountSettingsEvent(String str) {
    super(str);
  }
}
