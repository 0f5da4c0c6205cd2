/*
 * AnalyticsEvent named "pt_BuyLackingProduct", shared through one INSTANCE.
 */
package app.support;

public final class PtBuyProductAction extends AnalyticsEvent {

    public static final PtBuyProductAction INSTANCE = new PtBuyProductAction("pt_BuyLackingProduct");

    public PtBuyProductAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PtBuyProductAction)) {
            return false;
        }
        // No field is compared, so all instances are equal and share one hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return 15518344;
    }

    @Override
    public String toString() {
        // The label differs from the event name given to the constructor.
        return "PtBuyProduct";
    }
}
