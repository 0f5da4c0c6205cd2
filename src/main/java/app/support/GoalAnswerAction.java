/*
 * AnalyticsEvent named "goal_Answer", shared through one INSTANCE.
 */
package app.support;

public final class GoalAnswerAction extends AnalyticsEvent {

    public static final GoalAnswerAction INSTANCE = new GoalAnswerAction("goal_Answer");

    public GoalAnswerAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoalAnswerAction)) {
            return false;
        }
        // Any two instances are equal whatever their name, in step with the fixed hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return 1790737740;
    }

    @Override
    public String toString() {
        return "GoalAnswer";
    }
}
