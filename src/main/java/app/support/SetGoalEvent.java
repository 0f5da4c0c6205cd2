/*
 * Name-only analytics event shared as INSTANCE with the name "goal_SetGoal"; all instances compare
 * equal and hash alike.
 */
package app.support;

public final class SetGoalEvent extends AnalyticsEvent {
    public static final SetGoalEvent INSTANCE = new SetGoalEvent("goal_SetGoal");

    public SetGoalEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetGoalEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 641908698;
    }

    /**
     * Prints a short label, not the event name.
     */
    public final String toString() {
        return "SetGoal";
    }
}
