/*
 * Analytics event type with a shared INSTANCE named "classes_ChooseDetails", the string given to
 * the AnalyticsEvent constructor.
 */
package app.support;

public final class ClassesChooseDetailsEvent extends AnalyticsEvent {
  public static final ClassesChooseDetailsEvent INSTANCE = new ClassesChooseDetailsEvent("classes_ChooseDetails");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof ClassesChooseDetailsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -1871469136;
  }

  @Override
  public final String toString() {
    // Fixed label "ChooseDetails", which drops the "classes_" prefix of the event name and ignores
    // the constructor argument.
    return "ChooseDetails";
  }
  public ClassesChooseDetailsEvent(String str) {
    super(str);
  }
}
