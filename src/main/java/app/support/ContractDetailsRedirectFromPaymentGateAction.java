/*
 * AnalyticsEvent named "contractDetails_ContractDetailsRedirectFromPaymentGate", shared through
 * one INSTANCE.
 */
package app.support;

public final class ContractDetailsRedirectFromPaymentGateAction extends AnalyticsEvent {

    public static final ContractDetailsRedirectFromPaymentGateAction INSTANCE = new ContractDetailsRedirectFromPaymentGateAction("contractDetails_ContractDetailsRedirectFromPaymentGate");

    public ContractDetailsRedirectFromPaymentGateAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContractDetailsRedirectFromPaymentGateAction)) {
            return false;
        }
        // Equality ignores the name, so all instances are equal and share the constant hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return 909476246;
    }

    @Override
    public String toString() {
        // A short label without the "contractDetails_" prefix carried by the event name.
        return "ContractDetailsRedirectFromPaymentGate";
    }
}
