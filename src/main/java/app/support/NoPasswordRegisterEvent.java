/*
 * Analytics event type whose shared INSTANCE is named "login_Register", passed to the
 * AnalyticsEvent constructor.
 */
package app.support;

public final class NoPasswordRegisterEvent extends AnalyticsEvent {
  public static final NoPasswordRegisterEvent INSTANCE = new NoPasswordRegisterEvent("login_Register");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof NoPasswordRegisterEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1247089626;
  }

  @Override
  public final String toString() {
    // The label "NoPasswordRegister" shares no prefix with the name, so neither string can be
    // derived from the other.
    return "NoPasswordRegister";
  }
  public NoPasswordRegisterEvent(String str) {
    super(str);
  }
}
