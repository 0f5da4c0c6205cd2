/*
 * Analytics event type with a shared INSTANCE named "norsaLia_ChooseClubs", which AnalyticsEvent
 * receives unchanged.
 */
package app.support;

public final class ChooseNorsaLiaEvent extends AnalyticsEvent {
  public static final ChooseNorsaLiaEvent INSTANCE = new ChooseNorsaLiaEvent("norsaLia_ChooseClubs");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof ChooseNorsaLiaEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -2121094805;
  }

  @Override
  public final String toString() {
    // The label "ChooseClubs" is fixed and does not depend on the name passed in.
    return "ChooseClubs";
  }
  public ChooseNorsaLiaEvent(String str) {
    super(str);
  }
}
