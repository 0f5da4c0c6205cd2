/*
 * AnalyticsEvent named "classes_CancelGalriDex", shared through one INSTANCE.
 */
package app.support;

public final class ClassesCancelGalriDexAction extends AnalyticsEvent {

    public static final ClassesCancelGalriDexAction INSTANCE = new ClassesCancelGalriDexAction("classes_CancelGalriDex");

    public ClassesCancelGalriDexAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassesCancelGalriDexAction)) {
            return false;
        }
        // Any two instances are equal because no field is compared; the constant hash code keeps
        // that consistent.
        return true;
    }

    @Override
    public int hashCode() {
        return -76666000;
    }

    @Override
    public String toString() {
        return "ClassesCancelGalriDex";
    }
}
