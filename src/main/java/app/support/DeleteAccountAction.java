/*
 * AnalyticsEvent named "profile_DeleteAccount", shared through one INSTANCE.
 */
package app.support;

public final class DeleteAccountAction extends AnalyticsEvent {

    public static final DeleteAccountAction INSTANCE = new DeleteAccountAction("profile_DeleteAccount");

    public DeleteAccountAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteAccountAction)) {
            return false;
        }
        // Every instance equals every other, since no field is compared, so the hash code is a
        // constant.
        return true;
    }

    @Override
    public int hashCode() {
        return 261373831;
    }

    @Override
    public String toString() {
        return "DeleteAccount";
    }
}
