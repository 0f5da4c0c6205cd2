/*
 * Name-only analytics event shared as INSTANCE with the name "filterClub_ChooseClub"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class FilterChooseClubEvent extends AnalyticsEvent {
    public static final FilterChooseClubEvent INSTANCE = new FilterChooseClubEvent("filterClub_ChooseClub");

    public FilterChooseClubEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterChooseClubEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -575018656;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "FilterChooseClub";
    }
}
