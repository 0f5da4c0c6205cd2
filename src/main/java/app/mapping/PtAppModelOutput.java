/*
 * Immutable value pairing a PtAppOutput with a commandS Observable; toString, hashCode and equals
 * are derived from both fields, so it can serve as a hash key while those fields' own hashes stay
 * stable.
 */
package app.mapping;

public final class PtAppModelOutput {
    public final app.mapping.PtAppOutput output;
    public final io.reactivex.Observable commandS;

    public final String toString() {
        return "PtAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }

    public final int hashCode() {
        int result = this.output.hashCode();
        return result * 31 + this.commandS.hashCode();
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PtAppModelOutput) {
                PtAppModelOutput ptAppModelOutput = (PtAppModelOutput)o;
                // Both fields must be equal by their own equals; a matching output alone is not
                // enough.
                if (this.output.equals(ptAppModelOutput.output) && this.commandS.equals(ptAppModelOutput.commandS)) 
                    return true;
            }
            return false;
        }
        return true;
    }

    public final io.reactivex.Observable getCommandS() {
        return this.commandS;
    }

    public final app.mapping.PtAppOutput getOutput() {
        return this.output;
    }

    public PtAppModelOutput(PtAppOutput output, io.reactivex.Observable commandS) {
        super();
        this.output = output;
        this.commandS = commandS;
    }
}
