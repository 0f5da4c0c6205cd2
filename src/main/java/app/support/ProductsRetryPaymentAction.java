/*
 * AnalyticsEvent named "products_RetryPayment", shared through one INSTANCE.
 */
package app.support;

public final class ProductsRetryPaymentAction extends AnalyticsEvent {

    public static final ProductsRetryPaymentAction INSTANCE = new ProductsRetryPaymentAction("products_RetryPayment");

    public ProductsRetryPaymentAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductsRetryPaymentAction)) {
            return false;
        }
        // Any two instances are equal, whatever name they carry, in step with the fixed hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return -671027043;
    }

    @Override
    public String toString() {
        return "ProductsRetryPayment";
    }
}
