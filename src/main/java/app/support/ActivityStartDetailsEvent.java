/*
 * Analytics event type used through INSTANCE, which is built with the name
 * "activityDetails_ActivityStart" and hands it to AnalyticsEvent.
 */
package app.support;

public final class ActivityStartDetailsEvent extends AnalyticsEvent {
  public static final ActivityStartDetailsEvent INSTANCE = new ActivityStartDetailsEvent("activityDetails_ActivityStart");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof ActivityStartDetailsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    // One fixed value is enough because equals treats every instance of this class as equal.
    return -1252732340;
  }

  @Override
  public final String toString() {
    return "DetailsActivityStart";
  }
  public ActivityStartDetailsEvent(String str) {
    super(str);
  }
}
