/*
 * Value wrapper around an OverlappingSessionsAppOutput whose command stream is not stored but is
 * the shared empty Observable instance, used by toString, hashCode and equals alongside output.
 */
package app.mapping;

public final class OverlappingSessionsAppModelOutput {
    public final app.mapping.OverlappingSessionsAppOutput output;

    public final String toString() {
        return "OverlappingSessionsAppModelOutput(output=" + this.output + ", commandS=" + io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE + ")";
    }

    public final int hashCode() {
        int result = this.output.hashCode();
        io.reactivex.Observable empty = io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
        // The empty instance is the same for every object, so its hash shifts all results alike
        // and differences come from output alone.
        return result * 31 + empty.hashCode();
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OverlappingSessionsAppModelOutput) {
                OverlappingSessionsAppModelOutput overlappingSessionsAppModelOutput = (OverlappingSessionsAppModelOutput)o;
                if (this.output.equals(overlappingSessionsAppModelOutput.output)) {
                    io.reactivex.Observable empty = io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
                    // Both sides here are the same instance, so equality is decided by output
                    // alone.
                    if (empty.equals(empty))
                        return true;
                }
            }
            return false;
        }
        return true;
    }

    public OverlappingSessionsAppModelOutput(OverlappingSessionsAppOutput output) {
        super();
        this.output = output;
    }

    public final OverlappingSessionsAppOutput getOutput() {
        return this.output;
    }
}
