/*
 * AnalyticsEvent named "classes_ChangeQuery", shared through one INSTANCE.
 */
package app.support;

public final class ClassesChangeQueryAction extends AnalyticsEvent {

    public static final ClassesChangeQueryAction INSTANCE = new ClassesChangeQueryAction("classes_ChangeQuery");

    public ClassesChangeQueryAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassesChangeQueryAction)) {
            return false;
        }
        // Every ClassesChangeQueryAction equals every other, since no name or field is compared.
        return true;
    }

    @Override
    public int hashCode() {
        return -352927603;
    }

    @Override
    public String toString() {
        return "ClassesChangeQuery";
    }
}
