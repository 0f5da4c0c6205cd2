/*
 * AnalyticsEvent named "registration_Register", shared through one INSTANCE.
 */
package app.support;

public final class RegistrationRegisterAction extends AnalyticsEvent {

    public static final RegistrationRegisterAction INSTANCE = new RegistrationRegisterAction("registration_Register");

    public RegistrationRegisterAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationRegisterAction)) {
            return false;
        }
        // Any two instances are equal, since the name is not compared, consistent with the
        // constant hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return 528062807;
    }

    @Override
    public String toString() {
        return "RegistrationRegister";
    }
}
