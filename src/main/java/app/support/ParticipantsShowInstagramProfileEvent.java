/*
 * Name-only analytics event shared as INSTANCE with the name
 * "classesParticipants_ShowInstagramProfile"; all instances compare equal and hash alike, whatever
 * name they were built with.
 */
package app.support;

public final class ParticipantsShowInstagramProfileEvent extends AnalyticsEvent {
    public static final ParticipantsShowInstagramProfileEvent INSTANCE = new ParticipantsShowInstagramProfileEvent("classesParticipants_ShowInstagramProfile");

    public ParticipantsShowInstagramProfileEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParticipantsShowInstagramProfileEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -595753777;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "ParticipantsShowInstagramProfile";
    }
}
