/*
 * AnalyticsEvent named "classes_Unbooking" that keeps a class id as a field and as a "classId"
 * parameter.
 */
package app.support;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ClassUnbookingAction extends AnalyticsEvent {
    public final long classId;


    public ClassUnbookingAction(long classId) {
        // The id goes in as decimal text, so -1 becomes "-1".
        super("classes_Unbooking", MapsKt.mapOf(new Pair("classId", String.valueOf(classId))));
        this.classId = classId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassUnbookingAction)) {
            return false;
        }

        return this.classId == ((ClassUnbookingAction) other).classId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the upper and lower halves; for -1 both halves are all ones, so the
        // hash is 0.
        return Long.hashCode(this.classId);
    }

    @Override
    public String toString() {
        return "ClassesClassUnbooking(classId=" + this.classId + ")";
    }
}
