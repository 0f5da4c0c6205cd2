/*
 * AnalyticsEvent named "goalWizard_Navigation_Cancel", shared through one INSTANCE.
 */
package app.support;

public final class GoalWizardCancelAction extends AnalyticsEvent {

    public static final GoalWizardCancelAction INSTANCE = new GoalWizardCancelAction("goalWizard_Navigation_Cancel");

    public GoalWizardCancelAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoalWizardCancelAction)) {
            return false;
        }
        // All instances compare equal, because the name is not compared; the constant hash code
        // matches.
        return true;
    }

    @Override
    public int hashCode() {
        return 396934867;
    }

    @Override
    public String toString() {
        return "GoalWizardCancel";
    }
}
