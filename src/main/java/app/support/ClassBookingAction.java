/*
 * AnalyticsEvent named "classes_Booking" that carries a class id both as a field and as a
 * "classId" parameter.
 */
package app.support;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ClassBookingAction extends AnalyticsEvent {
    public final long classId;

    public ClassBookingAction(long classId) {
        // The id is stored as decimal text, so 42 becomes "42".
        super("classes_Booking", MapsKt.mapOf(new Pair("classId", String.valueOf(classId))));
        this.classId = classId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassBookingAction)) {
            return false;
        }

        return this.classId == ((ClassBookingAction) other).classId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits; for 42 the result is 42.
        return Long.hashCode(this.classId);
    }

    @Override
    public String toString() {
        return "ClassesClassBooking(classId=" + this.classId + ")";
    }
}
