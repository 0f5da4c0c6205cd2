package app.support;

/**
 * Singleton event; its name belongs to the quanoVioScreen group while toString reads
 * "DetailsClassBooking"; equality is by class only.
 */
public final class DetailsClassBookingEvent extends AnalyticsEvent {
  public static final DetailsClassBookingEvent INSTANCE = new DetailsClassBookingEvent("quanoVioScreen_Booking");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof DetailsClassBookingEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -1153227544;
  }

  @Override
  public final String toString() {
    return "DetailsClassBooking";
  }
  public DetailsClassBookingEvent(String str) {
    super(str);
  }
}
