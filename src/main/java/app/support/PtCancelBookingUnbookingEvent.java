/*
 * Analytics event type with a shared INSTANCE named "pt_CancelBookingUnbooking", passed to
 * AnalyticsEvent as is.
 */
package app.support;

public final class PtCancelBookingUnbookingEvent extends AnalyticsEvent {
  public static final PtCancelBookingUnbookingEvent INSTANCE = new PtCancelBookingUnbookingEvent("pt_CancelBookingUnbooking");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Only the class is compared, so two instances built with different names are still equal and
    // hash alike.
    if (!(o instanceof PtCancelBookingUnbookingEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1959810656;
  }

  @Override
  public final String toString() {
    return "PtCancelBookingUnbooking";
  }
  public PtCancelBookingUnbookingEvent(String str) {
    super(str);
  }
}
