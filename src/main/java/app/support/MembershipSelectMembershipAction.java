/*
 * AnalyticsEvent named "membership_SelectMembership", shared through one INSTANCE.
 */
package app.support;

public final class MembershipSelectMembershipAction extends AnalyticsEvent {

    public static final MembershipSelectMembershipAction INSTANCE = new MembershipSelectMembershipAction("membership_SelectMembership");

    public MembershipSelectMembershipAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MembershipSelectMembershipAction)) {
            return false;
        }
        // Any two instances are equal, since neither the name nor any field is compared; the hash
        // code is a constant to match.
        return true;
    }

    @Override
    public int hashCode() {
        return 880018563;
    }

    @Override
    public String toString() {
        return "MembershipSelectMembership";
    }
}
