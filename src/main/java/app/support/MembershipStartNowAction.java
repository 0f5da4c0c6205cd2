/*
 * AnalyticsEvent named "membership_StartNow", shared through one INSTANCE.
 */
package app.support;

public final class MembershipStartNowAction extends AnalyticsEvent {

    public static final MembershipStartNowAction INSTANCE = new MembershipStartNowAction("membership_StartNow");

    public MembershipStartNowAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MembershipStartNowAction)) {
            return false;
        }
        // All instances compare equal, whatever their name, in line with the constant hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return -1592323419;
    }

    @Override
    public String toString() {
        return "MembershipStartNow";
    }
}
