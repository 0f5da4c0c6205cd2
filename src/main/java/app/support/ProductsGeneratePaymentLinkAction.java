/*
 * AnalyticsEvent named "products_GeneratePaymentLink", shared through one INSTANCE.
 */
package app.support;

public final class ProductsGeneratePaymentLinkAction extends AnalyticsEvent {

    public static final ProductsGeneratePaymentLinkAction INSTANCE = new ProductsGeneratePaymentLinkAction("products_GeneratePaymentLink");

    public ProductsGeneratePaymentLinkAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductsGeneratePaymentLinkAction)) {
            return false;
        }
        // Any two instances are equal, whatever name they hold, since no field is compared; the
        // hash code is a constant to match.
        return true;
    }

    @Override
    public int hashCode() {
        return -422397140;
    }

    @Override
    public String toString() {
        return "ProductsGeneratePaymentLink";
    }
}
