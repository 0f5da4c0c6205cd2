/*
 * AnalyticsEvent named "contractDetails_ContractDetailsRefresh", shared through one INSTANCE.
 */
package app.support;

public final class ContractDetailsRefreshAction extends AnalyticsEvent {

    public static final ContractDetailsRefreshAction INSTANCE = new ContractDetailsRefreshAction("contractDetails_ContractDetailsRefresh");

    public ContractDetailsRefreshAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContractDetailsRefreshAction)) {
            return false;
        }
        // All instances compare equal, because no field is compared; the hash code is a constant
        // to match.
        return true;
    }

    @Override
    public int hashCode() {
        return 718781446;
    }

    @Override
    public String toString() {
        return "ContractDetailsRefresh";
    }
}
