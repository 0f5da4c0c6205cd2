/*
 * Name-only analytics event shared as INSTANCE with the name "intDetails_CancelDisconnection"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class CancelDisconnectionEvent extends AnalyticsEvent {
    public static final CancelDisconnectionEvent INSTANCE = new CancelDisconnectionEvent("intDetails_CancelDisconnection");

    public CancelDisconnectionEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelDisconnectionEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1435849559;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "CancelDisconnection";
    }
}
