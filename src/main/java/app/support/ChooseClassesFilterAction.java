/*
 * AnalyticsEvent named "classes_ChooseClassesFilter", shared through one INSTANCE.
 */
package app.support;

public final class ChooseClassesFilterAction extends AnalyticsEvent {

    public static final ChooseClassesFilterAction INSTANCE = new ChooseClassesFilterAction("classes_ChooseClassesFilter");

    public ChooseClassesFilterAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChooseClassesFilterAction)) {
            return false;
        }
        // Any two instances are equal, even with different names, because no field is compared;
        // the fixed hash code agrees with that.
        return true;
    }

    @Override
    public int hashCode() {
        return -920148948;
    }

    @Override
    public String toString() {
        return "ChooseClassesFilter";
    }
}
