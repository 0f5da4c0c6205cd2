/*
 * Name-only analytics event shared as INSTANCE with the name "cancelChangingUnits"; all instances
 * compare equal and hash alike.
 */
package app.support;

public final class CancelChangingUnitsEvent extends AnalyticsEvent {
    public static final CancelChangingUnitsEvent INSTANCE = new CancelChangingUnitsEvent("cancelChangingUnits");

    public CancelChangingUnitsEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelChangingUnitsEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1081325459;
    }

    /**
     * Prints a fixed label that differs from the event name given to the superclass.
     */
    public final String toString() {
        return "CancelChangingUnits";
    }
}
