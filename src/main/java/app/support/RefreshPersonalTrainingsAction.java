/*
 * AnalyticsEvent named "ptTrainers_RefreshTrainings", shared through one INSTANCE.
 */
package app.support;

public final class RefreshPersonalTrainingsAction extends AnalyticsEvent {

    public static final RefreshPersonalTrainingsAction INSTANCE = new RefreshPersonalTrainingsAction("ptTrainers_RefreshTrainings");

    public RefreshPersonalTrainingsAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefreshPersonalTrainingsAction)) {
            return false;
        }
        // All instances compare equal, because no field is compared; the hash code is a constant
        // to match.
        return true;
    }

    @Override
    public int hashCode() {
        return -841845703;
    }

    @Override
    public String toString() {
        // The label differs from the event name passed to the constructor.
        return "RefreshPersonalTrainings";
    }
}
