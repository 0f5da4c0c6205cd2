/*
 * Analytics event type with a shared INSTANCE named "home_BookTorreRex", passed to the
 * AnalyticsEvent constructor.
 */
package app.support;

public final class HomeBookTorreRexEvent extends AnalyticsEvent {
  public static final HomeBookTorreRexEvent INSTANCE = new HomeBookTorreRexEvent("home_BookTorreRex");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Instances are equal by class alone whatever their name, which is consistent with the fixed
    // hashCode below.
    if (!(o instanceof HomeBookTorreRexEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -195828451;
  }

  @Override
  public final String toString() {
    return "HomeBookTorreRex";
  }
  public HomeBookTorreRexEvent(String str) {
    super(str);
  }
}
