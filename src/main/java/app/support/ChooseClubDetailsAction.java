/*
 * AnalyticsEvent named "clubs_ChooseClubDetails", shared through one INSTANCE.
 */
package app.support;

public final class ChooseClubDetailsAction extends AnalyticsEvent {

    public static final ChooseClubDetailsAction INSTANCE = new ChooseClubDetailsAction("clubs_ChooseClubDetails");

    public ChooseClubDetailsAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChooseClubDetailsAction)) {
            return false;
        }
        // All instances compare equal, whatever name they were built with, matching the constant
        // hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return -1576036070;
    }

    @Override
    public String toString() {
        return "ChooseClubDetails";
    }
}
