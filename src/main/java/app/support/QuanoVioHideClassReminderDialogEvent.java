/*
 * Analytics event type with a shared INSTANCE named "quanoVioScreen_HideClassReminderDialog",
 * given unchanged to the AnalyticsEvent constructor.
 */
package app.support;

public final class QuanoVioHideClassReminderDialogEvent extends AnalyticsEvent {
  public static final QuanoVioHideClassReminderDialogEvent INSTANCE = new QuanoVioHideClassReminderDialogEvent("quanoVioScreen_HideClassReminderDialog");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Equality checks the class only, so instances built with different names still match, and the
    // constant hashCode stays consistent with that.
    if (!(o instanceof QuanoVioHideClassReminderDialogEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1515709177;
  }

  @Override
  public final String toString() {
    return "QuanoVioHideClassReminderDialog";
  }
  public QuanoVioHideClassReminderDialogEvent(String str) {
    super(str);
  }
}
