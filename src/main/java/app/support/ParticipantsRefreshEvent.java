/*
 * Name-only analytics event shared as INSTANCE with the name "classesParticipants_Refresh"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class ParticipantsRefreshEvent extends AnalyticsEvent {
    public static final ParticipantsRefreshEvent INSTANCE = new ParticipantsRefreshEvent("classesParticipants_Refresh");

    public ParticipantsRefreshEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParticipantsRefreshEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1422569696;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "ParticipantsRefresh";
    }
}
