/*
 * Name-only analytics event shared as INSTANCE with the name "login_JoinOnline"; all instances
 * compare equal and hash alike.
 */
package app.support;

public final class LoginJoinOnlineEvent extends AnalyticsEvent {
    public static final LoginJoinOnlineEvent INSTANCE = new LoginJoinOnlineEvent("login_JoinOnline");

    public LoginJoinOnlineEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginJoinOnlineEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1956434091;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "LoginJoinOnline";
    }
}
