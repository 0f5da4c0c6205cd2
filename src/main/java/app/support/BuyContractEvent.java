/*
 * Name-only analytics event shared as INSTANCE with the name "contracts_BuyContract"; all
 * instances compare equal and hash alike.
 */
package app.support;

public final class BuyContractEvent extends AnalyticsEvent {
    public static final BuyContractEvent INSTANCE = new BuyContractEvent("contracts_BuyContract");

    public BuyContractEvent(String str) {
        super(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuyContractEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -2099710851;
    }

    /**
     * Prints a short label, not the event name given to the superclass.
     */
    public final String toString() {
        return "BuyContract";
    }
}
