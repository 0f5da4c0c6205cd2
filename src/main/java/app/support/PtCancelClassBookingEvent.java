/*
 * Analytics event type whose shared INSTANCE is named "ptBookedTrainings_cancelClassBooking",
 * handed unchanged to AnalyticsEvent.
 */
package app.support;

public final class PtCancelClassBookingEvent extends AnalyticsEvent {
  public static final PtCancelClassBookingEvent INSTANCE = new PtCancelClassBookingEvent("ptBookedTrainings_cancelClassBooking");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof PtCancelClassBookingEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -1596640422;
  }

  @Override
  public final String toString() {
    // A fixed label whose prefix and capitalization differ from the name; the constructor argument
    // never appears here.
    return "PtCancelClassBooking";
  }
  public PtCancelClassBookingEvent(String str) {
    super(str);
  }
}
