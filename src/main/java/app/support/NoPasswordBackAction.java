/*
 * AnalyticsEvent named "nopassword_Back", shared through one INSTANCE.
 */
package app.support;

public final class NoPasswordBackAction extends AnalyticsEvent {

    public static final NoPasswordBackAction INSTANCE = new NoPasswordBackAction("nopassword_Back");

    public NoPasswordBackAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoPasswordBackAction)) {
            return false;
        }
        // No field is compared, so all instances are equal and share one constant hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return -2141184610;
    }

    @Override
    public String toString() {
        return "NoPasswordBack";
    }
}
