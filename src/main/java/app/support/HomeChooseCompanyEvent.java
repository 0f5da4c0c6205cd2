/*
 * Analytics event type with a shared INSTANCE named "home_ChooseCompany", given unchanged to
 * AnalyticsEvent.
 */
package app.support;

public final class HomeChooseCompanyEvent extends AnalyticsEvent {
  public static final HomeChooseCompanyEvent INSTANCE = new HomeChooseCompanyEvent("home_ChooseCompany");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeChooseCompanyEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1816260587;
  }

  @Override
  public final String toString() {
    // Unlike the name, the label leaves out the "home" prefix entirely.
    return "ChooseCompany";
  }
  public HomeChooseCompanyEvent(String str) {
    super(str);
  }
}
