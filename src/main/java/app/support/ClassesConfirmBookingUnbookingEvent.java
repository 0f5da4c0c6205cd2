/*
 * Analytics event type whose shared INSTANCE is named "classes_ConfirmBookingUnbooking" and passes
 * that name to AnalyticsEvent.
 */
package app.support;

public final class ClassesConfirmBookingUnbookingEvent extends AnalyticsEvent {
  public static final ClassesConfirmBookingUnbookingEvent INSTANCE = new ClassesConfirmBookingUnbookingEvent("classes_ConfirmBookingUnbooking");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Any two instances are equal by class alone, even with different names, and the constant
    // hashCode keeps hash-based collections consistent with that.
    if (!(o instanceof ClassesConfirmBookingUnbookingEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 2037598268;
  }

  @Override
  public final String toString() {
    return "ClassesConfirmBookingUnbooking";
  }
  public ClassesConfirmBookingUnbookingEvent(String str) {
    super(str);
  }
}
