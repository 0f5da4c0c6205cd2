/*
 * Analytics event type whose shared INSTANCE carries the name "activities_ActivitiesFilter",
 * passed unchanged to the AnalyticsEvent constructor.
 */
package app.support;

public final class ActivitiesFilterEvent extends AnalyticsEvent {
  public static final ActivitiesFilterEvent INSTANCE = new ActivitiesFilterEvent("activities_ActivitiesFilter");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Equality depends on the class alone, so instances built with different names still compare
    // equal, and the constant hashCode keeps that consistent.
    if (!(o instanceof ActivitiesFilterEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1064049184;
  }

  @Override
  public final String toString() {
    return "ActivitiesFilter";
  }
  public ActivitiesFilterEvent(String str) {
    super(str);
  }
}
