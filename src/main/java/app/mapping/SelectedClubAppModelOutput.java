/*
 * Immutable value pairing a SelectedClubAppOutput, itself a wrapper around one Observable, with a
 * commandS Observable; equality and hashing use both fields.
 */
package app.mapping;

public final class SelectedClubAppModelOutput {
    public final app.mapping.SelectedClubAppOutput output;
    public final io.reactivex.Observable commandS;

    public final String toString() {
        return "SelectedClubAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }

    public final int hashCode() {
        int result = this.output.hashCode();
        // Since SelectedClubAppOutput hashes to its Observable's hash, this is 31 times that
        // stream's hash plus the command stream's hash.
        return result * 31 + this.commandS.hashCode();
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SelectedClubAppModelOutput) {
                SelectedClubAppModelOutput selectedClubAppModelOutput = (SelectedClubAppModelOutput)o;
                if (this.output.equals(selectedClubAppModelOutput.output) && this.commandS.equals(selectedClubAppModelOutput.commandS)) 
                    return true;
            }
            return false;
        }
        return true;
    }

    public SelectedClubAppModelOutput(SelectedClubAppOutput output, io.reactivex.Observable commandS) {
        super();
        this.output = output;
        this.commandS = commandS;
    }

    public final app.mapping.SelectedClubAppOutput getOutput() {
        return this.output;
    }

    public final io.reactivex.Observable getCommandS() {
        return this.commandS;
    }
}
