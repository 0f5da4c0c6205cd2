/*
 * Name-only analytics event shared as INSTANCE with the name "classes_startPtCancelling"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class ClassesStartPtCancellingEvent extends AnalyticsEvent {
    public static final ClassesStartPtCancellingEvent INSTANCE = new ClassesStartPtCancellingEvent("classes_startPtCancelling");

    public ClassesStartPtCancellingEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassesStartPtCancellingEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1530890773;
    }

    /**
     * Prints a fixed label that differs from the event name given to the superclass.
     */
    public final String toString() {
        return "ClassesStartPtCancelling";
    }
}
