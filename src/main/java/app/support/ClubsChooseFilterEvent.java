/*
 * Analytics event type whose shared INSTANCE carries the name "clubs_ChooseFilter", passed to
 * AnalyticsEvent.
 */
package app.support;

public final class ClubsChooseFilterEvent extends AnalyticsEvent {
  public static final ClubsChooseFilterEvent INSTANCE = new ClubsChooseFilterEvent("clubs_ChooseFilter");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Equality depends only on the class and never on the stored name, which matches the constant
    // hashCode.
    if (!(o instanceof ClubsChooseFilterEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -1246563766;
  }

  @Override
  public final String toString() {
    return "ChooseFilter";
  }
  public ClubsChooseFilterEvent(String str) {
    super(str);
  }
}
