/*
 * Analytics event type with a shared INSTANCE named "activityDetails_ActivityCancel", a name that
 * goes straight to the AnalyticsEvent constructor.
 */
package app.support;

public final class ActivityCancelDetailsEvent extends AnalyticsEvent {
  public static final ActivityCancelDetailsEvent INSTANCE = new ActivityCancelDetailsEvent("activityDetails_ActivityCancel");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof ActivityCancelDetailsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -655237680;
  }

  @Override
  public final String toString() {
    // Returns a fixed label rather than the event name, so it reads "DetailsActivityCancel" even
    // for an instance built with another string.
    return "DetailsActivityCancel";
  }
  public ActivityCancelDetailsEvent(String str) {
    super(str);
  }
}
