/*
 * Screen event that wraps one FlagState; equality, hash code and text all come from that wrapped
 * value, so two instances holding equal events compare equal.
 */
package app.classes3;

import app.training.FlagState;

public final class PtCancelling extends ScreenEvent {
    /**
     * Must not be null, because equals and hashCode call methods on it.
     */
    public final FlagState event;

    public PtCancelling(FlagState event) {
        this.event = event;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PtCancelling) || !this.event.equals(((PtCancelling) obj).event)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.event.hashCode();
    }

    public final String toString() {
        return "PtCancelling(event=" + this.event + ")";
    }
}
