/*
 * Holds the sealed roots of product rows and actions; each row subclass must supply an id, and
 * formatPrice forwards to ProductPrice with the given Locale.
 */
package app.products

/** A row of the bought products list: a header, a bought product, a pending or a failed purchase. */
sealed class ListItem {
    abstract val id: Long
}

typealias PurchaseListItem = ListItem

typealias BoughtItem = Item

/** The call form the product rows use for [ProductPrice.formatPrice]. */
fun formatPrice(price: com.talsatro.perfectgym.data.ProductPrice, locale: java.util.Locale) = price.formatPrice(locale)

/** What the products screen tells its model. */
sealed class ProductsAction
