/*
 * Analytics event type whose shared INSTANCE is named "login_RequestOnLineJoin", passed to the
 * AnalyticsEvent constructor.
 */
package app.support;

public final class RequestOnLineJoinEvent extends AnalyticsEvent {
  public static final RequestOnLineJoinEvent INSTANCE = new RequestOnLineJoinEvent("login_RequestOnLineJoin");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Equality depends on the class alone, so the stored name never affects it or the constant
    // hashCode.
    if (!(o instanceof RequestOnLineJoinEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -1564200655;
  }

  @Override
  public final String toString() {
    return "RequestOnLineJoin";
  }
  public RequestOnLineJoinEvent(String str) {
    super(str);
  }
}
