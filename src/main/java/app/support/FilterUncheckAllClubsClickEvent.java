/*
 * Name-only analytics event shared as INSTANCE with the name "classesFilter_UncheckAllClubsClick";
 * all instances compare equal and hash alike.
 */
package app.support;

public final class FilterUncheckAllClubsClickEvent extends AnalyticsEvent {
    public static final FilterUncheckAllClubsClickEvent INSTANCE = new FilterUncheckAllClubsClickEvent("classesFilter_UncheckAllClubsClick");

    public FilterUncheckAllClubsClickEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterUncheckAllClubsClickEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 834258416;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "FilterUncheckAllClubsClick";
    }
}
