/*
 * Name-only analytics event shared as INSTANCE with the name "classesFilter_ClubItemClicked"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class ClubItemClickedEvent extends AnalyticsEvent {
    public static final ClubItemClickedEvent INSTANCE = new ClubItemClickedEvent("classesFilter_ClubItemClicked");

    public ClubItemClickedEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClubItemClickedEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 771273539;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "ClubItemClicked";
    }
}
