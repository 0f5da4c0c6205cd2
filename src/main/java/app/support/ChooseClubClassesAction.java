/*
 * AnalyticsEvent named "clubDetailsUi_ChooseClubClasses", shared through one INSTANCE.
 */
package app.support;

public final class ChooseClubClassesAction extends AnalyticsEvent {

    public static final ChooseClubClassesAction INSTANCE = new ChooseClubClassesAction("clubDetailsUi_ChooseClubClasses");

    public ChooseClubClassesAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChooseClubClassesAction)) {
            return false;
        }
        // Equality ignores the name: every ChooseClubClassesAction equals every other, so the hash
        // code below is a constant.
        return true;
    }

    @Override
    public int hashCode() {
        return 2014830334;
    }

    @Override
    public String toString() {
        return "ChooseClubClasses";
    }
}
