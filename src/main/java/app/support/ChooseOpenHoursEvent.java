/*
 * Name-only analytics event shared as INSTANCE with the name "clubDetailsUi_ChooseOpenHours"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class ChooseOpenHoursEvent extends AnalyticsEvent {
    public static final ChooseOpenHoursEvent INSTANCE = new ChooseOpenHoursEvent("clubDetailsUi_ChooseOpenHours");

    public ChooseOpenHoursEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChooseOpenHoursEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 312516307;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "ChooseOpenHours";
    }
}
