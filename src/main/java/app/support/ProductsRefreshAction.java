/*
 * AnalyticsEvent named "products_Refresh", shared through one INSTANCE.
 */
package app.support;

public final class ProductsRefreshAction extends AnalyticsEvent {

    public static final ProductsRefreshAction INSTANCE = new ProductsRefreshAction("products_Refresh");

    public ProductsRefreshAction(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductsRefreshAction)) {
            return false;
        }
        // Every instance equals every other, since no field is compared, so the hash code is
        // constant.
        return true;
    }

    @Override
    public int hashCode() {
        return 213957916;
    }

    @Override
    public String toString() {
        return "ProductsRefresh";
    }
}
