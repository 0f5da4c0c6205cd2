/*
 * Analytics event type whose shared INSTANCE carries the name "home_ChooseAlarmSettings", handed
 * unchanged to AnalyticsEvent.
 */
package app.support;

public final class HomeChooseAlarmSettingsEvent extends AnalyticsEvent {
  public static final HomeChooseAlarmSettingsEvent INSTANCE = new HomeChooseAlarmSettingsEvent("home_ChooseAlarmSettings");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeChooseAlarmSettingsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1786857635;
  }

  @Override
  public final String toString() {
    // The label joins the "Home" prefix to the action name without an underscore and ignores the
    // constructor argument.
    return "HomeChooseAlarmSettings";
  }
  public HomeChooseAlarmSettingsEvent(String str) {
    super(str);
  }
}
