/*
 * Name-only analytics event shared as INSTANCE with the name "profile_Logout"; all instances
 * compare equal and hash alike.
 */
package app.support;

public final class LogoutEvent extends AnalyticsEvent {
    public static final LogoutEvent INSTANCE = new LogoutEvent("profile_Logout");

    public LogoutEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1214662565;
    }

    /**
     * Prints a short label, not the event name.
     */
    public final String toString() {
        return "Logout";
    }
}
