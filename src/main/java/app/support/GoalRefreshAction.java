/*
 * AnalyticsEvent named "goal_Refresh", shared through one INSTANCE.
 */
package app.support;

public final class GoalRefreshAction extends AnalyticsEvent {

    public static final GoalRefreshAction INSTANCE = new GoalRefreshAction("goal_Refresh");

    public GoalRefreshAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoalRefreshAction)) {
            return false;
        }
        // No field is compared, so every GoalRefreshAction equals every other and shares one hash
        // code.
        return true;
    }

    @Override
    public int hashCode() {
        return 1611138829;
    }

    @Override
    public String toString() {
        return "GoalRefresh";
    }
}
