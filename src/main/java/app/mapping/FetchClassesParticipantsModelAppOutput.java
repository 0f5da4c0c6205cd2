/*
 * Immutable value pairing a ClassesParticipantsOutput with a commandS Observable; it has no
 * getters, so callers read the public final fields directly.
 */
package app.mapping;

public final class FetchClassesParticipantsModelAppOutput {
    public final ClassesParticipantsOutput output;
    public final io.reactivex.Observable commandS;

    public final String toString() {
        return "FetchClassesParticipantsModelAppOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }

    public final int hashCode() {
        // The output hash is multiplied by 31 before the commandS hash is added, so hashes 3 and 4
        // give 97.
        int result = this.output.hashCode() * 31;
        return result + this.commandS.hashCode();
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FetchClassesParticipantsModelAppOutput) {
                FetchClassesParticipantsModelAppOutput modelOutput = (FetchClassesParticipantsModelAppOutput)o;
                if (this.output.equals(modelOutput.output) && this.commandS.equals(modelOutput.commandS)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public FetchClassesParticipantsModelAppOutput(ClassesParticipantsOutput output, io.reactivex.Observable commandS) {
        super();
        this.output = output;
        this.commandS = commandS;
    }
}
