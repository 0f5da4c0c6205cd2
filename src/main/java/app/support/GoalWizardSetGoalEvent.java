/*
 * Analytics event type with a shared INSTANCE named "goalWizard_SetGoal", passed unchanged to
 * AnalyticsEvent.
 */
package app.support;

public final class GoalWizardSetGoalEvent extends AnalyticsEvent {
  public static final GoalWizardSetGoalEvent INSTANCE = new GoalWizardSetGoalEvent("goalWizard_SetGoal");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Equality checks the class only, so the constructor argument never matters, and hashCode is
    // constant to match.
    if (!(o instanceof GoalWizardSetGoalEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 854468956;
  }

  @Override
  public final String toString() {
    return "GoalWizardSetGoal";
  }
  public GoalWizardSetGoalEvent(String str) {
    super(str);
  }
}
