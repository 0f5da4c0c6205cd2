/*
 * AnalyticsEvent named "products_PaymentProcessed", shared through one INSTANCE.
 */
package app.support;

public final class ProductsPaymentProcessedAction extends AnalyticsEvent {

    public static final ProductsPaymentProcessedAction INSTANCE = new ProductsPaymentProcessedAction("products_PaymentProcessed");

    public ProductsPaymentProcessedAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductsPaymentProcessedAction)) {
            return false;
        }
        // All instances compare equal, because the name is not compared, consistent with the
        // constant hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return -313725241;
    }

    @Override
    public String toString() {
        return "ProductsPaymentProcessed";
    }
}
