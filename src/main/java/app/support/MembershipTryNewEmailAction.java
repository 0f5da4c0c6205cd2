/*
 * AnalyticsEvent named "membership_TryNewEmail", shared through one INSTANCE.
 */
package app.support;

public final class MembershipTryNewEmailAction extends AnalyticsEvent {

    public static final MembershipTryNewEmailAction INSTANCE = new MembershipTryNewEmailAction("membership_TryNewEmail");

    public MembershipTryNewEmailAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MembershipTryNewEmailAction)) {
            return false;
        }
        // Every instance equals every other, because no field is compared, and the constant hash
        // code agrees.
        return true;
    }

    @Override
    public int hashCode() {
        return 1564140422;
    }

    @Override
    public String toString() {
        return "MembershipTryNewEmail";
    }
}
