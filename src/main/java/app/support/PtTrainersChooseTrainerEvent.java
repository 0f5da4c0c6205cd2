/*
 * Name-only analytics event shared as INSTANCE with the name "ptTrainers_ChooseTrainer"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class PtTrainersChooseTrainerEvent extends AnalyticsEvent {
    public static final PtTrainersChooseTrainerEvent INSTANCE = new PtTrainersChooseTrainerEvent("ptTrainers_ChooseTrainer");

    public PtTrainersChooseTrainerEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PtTrainersChooseTrainerEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -386246527;
    }

    /**
     * Prints a fixed label that differs from the event name given to the superclass.
     */
    public final String toString() {
        return "PtTrainersChooseTrainer";
    }
}
