/*
 * Analytics event type whose shared INSTANCE carries the name "editProfile_SaveUserAccount",
 * passed to AnalyticsEvent.
 */
package app.support;

public final class SaveUserAccountEvent extends AnalyticsEvent {
  public static final SaveUserAccountEvent INSTANCE = new SaveUserAccountEvent("editProfile_SaveUserAccount");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Any two instances are equal by class alone, whatever name they hold, which matches the
    // constant hashCode.
    if (!(o instanceof SaveUserAccountEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -1323471254;
  }

  @Override
  public final String toString() {
    return "SaveUserAccount";
  }
  public SaveUserAccountEvent(String str) {
    super(str);
  }
}
