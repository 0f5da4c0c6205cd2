/*
 * AnalyticsEvent named "registration_ShowTerms", shared through one INSTANCE.
 */
package app.support;

public final class RegistrationShowTermsAction extends AnalyticsEvent {

    public static final RegistrationShowTermsAction INSTANCE = new RegistrationShowTermsAction("registration_ShowTerms");

    public RegistrationShowTermsAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationShowTermsAction)) {
            return false;
        }
        // Every RegistrationShowTermsAction equals every other, whatever its name, matching the
        // fixed hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return 1492893782;
    }

    @Override
    public String toString() {
        return "RegistrationShowTerms";
    }
}
