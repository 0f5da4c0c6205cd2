/*
 * Name-only analytics event shared as INSTANCE with the name "home_ChoosePerfectScore"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class ChoosePerfectScoreEvent extends AnalyticsEvent {
    public static final ChoosePerfectScoreEvent INSTANCE = new ChoosePerfectScoreEvent("home_ChoosePerfectScore");

    public ChoosePerfectScoreEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChoosePerfectScoreEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1599066071;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "ChoosePerfectScore";
    }
}
