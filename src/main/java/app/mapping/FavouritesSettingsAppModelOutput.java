/*
 * Immutable value pairing a FavouritesSettingsAppOutput with a commandS Observable; toString,
 * hashCode and equals are built from both fields, and the getters return them unchanged.
 */
package app.mapping;

public final class FavouritesSettingsAppModelOutput {
    public final app.mapping.FavouritesSettingsAppOutput output;
    public final io.reactivex.Observable commandS;

    public final String toString() {
        return "FavouritesSettingsAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }

    public final int hashCode() {
        // The hash is the output hash times 31 plus the commandS hash, so hashes 1 and 0 give 31,
        // as do 0 and 31; int overflow simply wraps.
        int result = this.output.hashCode();
        return result * 31 + this.commandS.hashCode();
    }

    public final boolean equals(Object o) {
        if (this != o) {
            // Null and objects of other classes fail this instanceof test and yield false.
            if (o instanceof FavouritesSettingsAppModelOutput) {
                FavouritesSettingsAppModelOutput favouritesSettingsAppModelOutput = (FavouritesSettingsAppModelOutput)o;
                if (this.output.equals(favouritesSettingsAppModelOutput.output) && this.commandS.equals(favouritesSettingsAppModelOutput.commandS)) 
                    return true;
            }
            return false;
        }
        return true;
    }

    public FavouritesSettingsAppModelOutput(FavouritesSettingsAppOutput output, io.reactivex.Observable commandS) {
        super();
        this.output = output;
        this.commandS = commandS;
    }

    public final io.reactivex.Observable getCommandS() {
        return this.commandS;
    }

    public final FavouritesSettingsAppOutput getOutput() {
        return this.output;
    }
}
