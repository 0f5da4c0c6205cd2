/*
 * Name-only analytics event shared as INSTANCE with the name "classesFilter_CheckAllClubsClick";
 * all instances compare equal and hash alike.
 */
package app.support;

public final class FilterCheckAllClubsClickEvent extends AnalyticsEvent {
    public static final FilterCheckAllClubsClickEvent INSTANCE = new FilterCheckAllClubsClickEvent("classesFilter_CheckAllClubsClick");

    public FilterCheckAllClubsClickEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterCheckAllClubsClickEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 705150039;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "FilterCheckAllClubsClick";
    }
}
