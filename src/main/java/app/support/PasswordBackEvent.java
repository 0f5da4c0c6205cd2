/*
 * Name-only analytics event shared as INSTANCE with the name "password_Back"; all instances
 * compare equal and hash alike.
 */
package app.support;

public final class PasswordBackEvent extends AnalyticsEvent {
    public static final PasswordBackEvent INSTANCE = new PasswordBackEvent("password_Back");

    public PasswordBackEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PasswordBackEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 619536381;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "PasswordBack";
    }
}
