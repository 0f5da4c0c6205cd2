/*
 * AnalyticsEvent named "home_ChooseQuanoVio", shared through one INSTANCE.
 */
package app.support;

public final class ChooseQuanoVioAction extends AnalyticsEvent {

    public static final ChooseQuanoVioAction INSTANCE = new ChooseQuanoVioAction("home_ChooseQuanoVio");

    public ChooseQuanoVioAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChooseQuanoVioAction)) {
            return false;
        }
        // No field is compared, so every instance of this class equals every other one.
        return true;
    }

    @Override
    public int hashCode() {
        return -342544370;
    }

    @Override
    public String toString() {
        return "ChooseQuanoVio";
    }
}
