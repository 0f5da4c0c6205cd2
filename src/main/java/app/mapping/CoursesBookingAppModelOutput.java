/*
 * Immutable value pairing a CoursesBookingAppOutput with a commandS Observable, with toString,
 * hashCode and equals all derived from both fields. The constructor accepts nulls without checks,
 * but hashCode and equals then throw NullPointerException when they dereference the null field.
 */
package app.mapping;

public final class CoursesBookingAppModelOutput {
    public final app.mapping.CoursesBookingAppOutput output;
    public final io.reactivex.Observable commandS;

    public final String toString() {
        return "CoursesBookingAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }

    public final int hashCode() {
        int result = this.output.hashCode();
        return result * 31 + this.commandS.hashCode();
    }

    public final boolean equals(Object o) {
        // The same reference short-circuits to true; otherwise the argument must be this class and
        // match on both output and commandS.
        if (this != o) {
            if (o instanceof CoursesBookingAppModelOutput) {
                CoursesBookingAppModelOutput coursesBookingAppModelOutput = (CoursesBookingAppModelOutput)o;
                if (this.output.equals(coursesBookingAppModelOutput.output) && this.commandS.equals(coursesBookingAppModelOutput.commandS)) 
                    return true;
            }
            return false;
        }
        return true;
    }

    public CoursesBookingAppModelOutput(CoursesBookingAppOutput output, io.reactivex.Observable commandS) {
        super();
        this.output = output;
        this.commandS = commandS;
    }

    public final CoursesBookingAppOutput getOutput() {
        return this.output;
    }

    public final io.reactivex.Observable getCommandS() {
        return this.commandS;
    }
}
