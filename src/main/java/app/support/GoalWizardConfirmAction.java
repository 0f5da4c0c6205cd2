/*
 * AnalyticsEvent named "goalWizard_Navigation_Confirm", shared through one INSTANCE.
 */
package app.support;

public final class GoalWizardConfirmAction extends AnalyticsEvent {

    public static final GoalWizardConfirmAction INSTANCE = new GoalWizardConfirmAction("goalWizard_Navigation_Confirm");

    public GoalWizardConfirmAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoalWizardConfirmAction)) {
            return false;
        }
        // Every instance equals every other, whatever name it was built with, consistent with the
        // constant hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return -179019385;
    }

    @Override
    public String toString() {
        return "GoalWizardConfirm";
    }
}
