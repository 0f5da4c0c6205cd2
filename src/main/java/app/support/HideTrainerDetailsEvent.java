/*
 * Analytics event type whose shared INSTANCE is named "hideTrainerDetails", given to
 * AnalyticsEvent as is.
 */
package app.support;

public final class HideTrainerDetailsEvent extends AnalyticsEvent {
  public static final HideTrainerDetailsEvent INSTANCE = new HideTrainerDetailsEvent("hideTrainerDetails");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof HideTrainerDetailsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1300387658;
  }

  @Override
  public final String toString() {
    // Returns a fixed label that differs from the stored name only in the case of its first
    // letter.
    return "HideTrainerDetails";
  }
  public HideTrainerDetailsEvent(String str) {
    super(str);
  }
}
