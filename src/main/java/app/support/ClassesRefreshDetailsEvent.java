/*
 * Name-only analytics event shared as INSTANCE with the name "quanoVioScreen_RefreshDetails"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class ClassesRefreshDetailsEvent extends AnalyticsEvent {
    public static final ClassesRefreshDetailsEvent INSTANCE = new ClassesRefreshDetailsEvent("quanoVioScreen_RefreshDetails");

    public ClassesRefreshDetailsEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassesRefreshDetailsEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1404688690;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "ClassesRefreshDetails";
    }
}
