/*
 * Analytics event type whose shared INSTANCE is named "quanoVioScreen_ChangeIsFavourite", passed
 * unchanged to AnalyticsEvent.
 */
package app.support;

public final class QuanoVioChangeIsFavouriteEvent extends AnalyticsEvent {
  public static final QuanoVioChangeIsFavouriteEvent INSTANCE = new QuanoVioChangeIsFavouriteEvent("quanoVioScreen_ChangeIsFavourite");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof QuanoVioChangeIsFavouriteEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1236516664;
  }

  @Override
  public final String toString() {
    // The label drops the underscore and the lowercase start of the name, and it never reflects
    // the constructor argument.
    return "QuanoVioChangeIsFavourite";
  }
  public QuanoVioChangeIsFavouriteEvent(String str) {
    super(str);
  }
}
