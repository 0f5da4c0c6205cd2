/*
 * Immutable wrapper around a single selectedClubsIdsS Observable; toString, hashCode and equals
 * delegate to it, and SelectedClubAppModelOutput holds this object as its output.
 */
package app.mapping;

public final class SelectedClubAppOutput {
    public final io.reactivex.Observable selectedClubsIdsS;

    public final String toString() {
        return "SelectedClubAppOutput(selectedClubsIdsS=" + this.selectedClubsIdsS + ")";
    }

    public final int hashCode() {
        return this.selectedClubsIdsS.hashCode();
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SelectedClubAppOutput) {
                SelectedClubAppOutput selectedClubAppOutput = (SelectedClubAppOutput)o;
                // Equal when both hold equal Observables; the instanceof check returns false for
                // null or other classes before the cast.
                if (this.selectedClubsIdsS.equals(selectedClubAppOutput.selectedClubsIdsS)) 
                    return true;
            }
            return false;
        }
        return true;
    }

    public SelectedClubAppOutput(io.reactivex.Observable selectedClubsIdsS) {
        super();
        this.selectedClubsIdsS = selectedClubsIdsS;
    }

    public final io.reactivex.Observable getSelectedClubsIdsS() {
        return this.selectedClubsIdsS;
    }
}
