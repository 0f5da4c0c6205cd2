/*
 * AnalyticsEvent named "contractDetails_ContractDetailsRetryPayment", shared through one INSTANCE.
 */
package app.support;

public final class ContractDetailsRetryPaymentAction extends AnalyticsEvent {

    public static final ContractDetailsRetryPaymentAction INSTANCE = new ContractDetailsRetryPaymentAction("contractDetails_ContractDetailsRetryPayment");

    public ContractDetailsRetryPaymentAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContractDetailsRetryPaymentAction)) {
            return false;
        }
        // Any two instances are equal, whatever name they hold, which the constant hash code keeps
        // consistent.
        return true;
    }

    @Override
    public int hashCode() {
        return 367440883;
    }

    @Override
    public String toString() {
        // Gives a short label, not the full event name.
        return "ContractDetailsRetryPayment";
    }
}
