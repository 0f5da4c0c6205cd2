/*
 * Name-only analytics event shared as INSTANCE with the name "ptTrainers_Refresh"; all instances
 * compare equal and hash alike.
 */
package app.support;

public final class PtTrainersRefreshEvent extends AnalyticsEvent {
    public static final PtTrainersRefreshEvent INSTANCE = new PtTrainersRefreshEvent("ptTrainers_Refresh");

    public PtTrainersRefreshEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PtTrainersRefreshEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 871615230;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "PtTrainersRefresh";
    }
}
