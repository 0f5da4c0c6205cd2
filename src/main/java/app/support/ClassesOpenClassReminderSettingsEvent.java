/*
 * Analytics event type with a shared INSTANCE named "classes_OpenClassReminderSettings", handed
 * unchanged to the AnalyticsEvent constructor.
 */
package app.support;

public final class ClassesOpenClassReminderSettingsEvent extends AnalyticsEvent {
  public static final ClassesOpenClassReminderSettingsEvent INSTANCE = new ClassesOpenClassReminderSettingsEvent("classes_OpenClassReminderSettings");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof ClassesOpenClassReminderSettingsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 1840271912;
  }

  @Override
  public final String toString() {
    // The label drops the "classes_" prefix and ignores whatever name the instance was built with.
    return "OpenClassReminderSettings";
  }
  public ClassesOpenClassReminderSettingsEvent(String str) {
    super(str);
  }
}
