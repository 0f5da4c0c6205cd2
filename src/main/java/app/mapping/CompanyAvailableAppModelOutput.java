/*
 * Immutable value pairing a CompanyAvailableAppOutput with an appCommandS Observable; toString,
 * hashCode and equals are all computed from both fields, so two instances are equal only when both
 * fields are equal by their own equals.
 */
package app.mapping;

public final class CompanyAvailableAppModelOutput {
    public final CompanyAvailableAppOutput output;
    public final io.reactivex.Observable appCommandS;

    public final String toString() {
        return "CompanyAvailableAppModelOutput(output=" + this.output + ", appCommandS=" + this.appCommandS + ")";
    }

    public final int hashCode() {
        // The hash is the output hash times 31 plus the appCommandS hash, so field hashes 2 and 5
        // give 67; a null field throws NullPointerException here.
        int result = this.output.hashCode();
        return result * 31 + this.appCommandS.hashCode();
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CompanyAvailableAppModelOutput) {
                CompanyAvailableAppModelOutput modelOutput = (CompanyAvailableAppModelOutput)o;
                if (output.equals(modelOutput.output) && appCommandS.equals(modelOutput.appCommandS)) 
                    return true;
            }
            return false;
        }
        return true;
    }

    public final CompanyAvailableAppOutput getOutput() {
        return this.output;
    }

    public final io.reactivex.Observable getAppCommandS() {
        return this.appCommandS;
    }

    public CompanyAvailableAppModelOutput(CompanyAvailableAppOutput output, io.reactivex.Observable appCommandS) {
        super();
        this.output = output;
        this.appCommandS = appCommandS;
    }
}
