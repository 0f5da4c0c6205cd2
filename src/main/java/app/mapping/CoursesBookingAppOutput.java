/*
 * Immutable wrapper around a single isBusyS Observable; toString, hashCode and equals all delegate
 * to that one field.
 */
package app.mapping;

public final class CoursesBookingAppOutput {
    public final io.reactivex.Observable isBusyS;

    public final String toString() {
        return "CoursesBookingAppOutput(isBusyS=" + this.isBusyS + ")";
    }

    public final int hashCode() {
        // The hash is exactly the Observable's own hash, so two wrappers around the same stream
        // hash alike and compare equal.
        return this.isBusyS.hashCode();
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CoursesBookingAppOutput) {
                CoursesBookingAppOutput coursesBookingAppOutput = (CoursesBookingAppOutput)o;
                if (this.isBusyS.equals(coursesBookingAppOutput.isBusyS)) 
                    return true;
            }
            return false;
        }
        return true;
    }

    public CoursesBookingAppOutput(io.reactivex.Observable isBusyS) {
        super();
        this.isBusyS = isBusyS;
    }

    public final io.reactivex.Observable getIsBusyS() {
        return this.isBusyS;
    }
}
