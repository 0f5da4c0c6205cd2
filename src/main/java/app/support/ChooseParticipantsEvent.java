/*
 * Name-only analytics event shared as INSTANCE with the name "quanoVioScreen_ChooseParticipants";
 * all instances compare equal and hash alike.
 */
package app.support;

public final class ChooseParticipantsEvent extends AnalyticsEvent {
    public static final ChooseParticipantsEvent INSTANCE = new ChooseParticipantsEvent("quanoVioScreen_ChooseParticipants");

    public ChooseParticipantsEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChooseParticipantsEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1244514062;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "ChooseParticipants";
    }
}
