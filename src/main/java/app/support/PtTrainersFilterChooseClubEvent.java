/*
 * Name-only analytics event shared as INSTANCE with the name "ptTrainersFilter_ChooseClub"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class PtTrainersFilterChooseClubEvent extends AnalyticsEvent {
    public static final PtTrainersFilterChooseClubEvent INSTANCE = new PtTrainersFilterChooseClubEvent("ptTrainersFilter_ChooseClub");

    public PtTrainersFilterChooseClubEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PtTrainersFilterChooseClubEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -83125182;
    }

    /**
     * Prints a fixed label that differs from the event name given to the superclass.
     */
    public final String toString() {
        return "PtTrainersFilterChooseClub";
    }
}
