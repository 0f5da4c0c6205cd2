/*
 * Immutable wrapper around one commandS Observable with no other output; toString, hashCode and
 * equals all reduce to that field.
 */
package app.mapping;

public final class RateAppAppModelOutput {
    public final io.reactivex.Observable commandS;

    public final String toString() {
        return "RateAppAppModelOutput(commandS=" + this.commandS + ")";
    }

    public final int hashCode() {
        return this.commandS.hashCode();
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RateAppAppModelOutput) {
                RateAppAppModelOutput rateAppAppModelOutput = (RateAppAppModelOutput)o;
                // Two wrappers are equal exactly when their command streams are equal; a null
                // commandS throws NullPointerException here.
                if (this.commandS.equals(rateAppAppModelOutput.commandS)) 
                    return true;
            }
            return false;
        }
        return true;
    }

    public RateAppAppModelOutput(io.reactivex.Observable commandS) {
        super();
        this.commandS = commandS;
    }

    public final io.reactivex.Observable getCommandS() {
        return this.commandS;
    }
}
