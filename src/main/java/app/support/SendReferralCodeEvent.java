/*
 * Name-only analytics event shared as INSTANCE with the name "home_SendReferralCode"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class SendReferralCodeEvent extends AnalyticsEvent {
    public static final SendReferralCodeEvent INSTANCE = new SendReferralCodeEvent("home_SendReferralCode");

    public SendReferralCodeEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendReferralCodeEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 95562541;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "SendReferralCode";
    }
}
