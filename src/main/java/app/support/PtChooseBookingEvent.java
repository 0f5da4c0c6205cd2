/*
 * Analytics event type whose shared INSTANCE carries the name "ptBookedTrainings_chooseBooking",
 * passed to AnalyticsEvent unchanged.
 */
package app.support;

public final class PtChooseBookingEvent extends AnalyticsEvent {
  public static final PtChooseBookingEvent INSTANCE = new PtChooseBookingEvent("ptBookedTrainings_chooseBooking");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof PtChooseBookingEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    // A constant is enough because equals treats all instances of this class as one value.
    return 1734768355;
  }

  @Override
  public final String toString() {
    return "PtChooseBooking";
  }
  public PtChooseBookingEvent(String str) {
    super(str);
  }
}
