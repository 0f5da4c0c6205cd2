/*
 * Analytics event type whose shared INSTANCE is named "activityDetails_ActivityConfirm", the
 * string given to AnalyticsEvent on construction.
 */
package app.support;

public final class ActivityConfirmDetailsEvent extends AnalyticsEvent {
  public static final ActivityConfirmDetailsEvent INSTANCE = new ActivityConfirmDetailsEvent("activityDetails_ActivityConfirm");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Any ActivityConfirmDetailsEvent equals any other whatever its name, and hashCode returns one
    // constant to match.
    if (!(o instanceof ActivityConfirmDetailsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1563370026;
  }

  @Override
  public final String toString() {
    return "DetailsActivityConfirm";
  }
  public ActivityConfirmDetailsEvent(String str) {
    super(str);
  }
}
