/*
 * Turns the app state and the products screen's events into the screen's State and the app events
 * it sends. The club, catalog, discounted prices, bought products, pending orders and busy flags
 * each start with an empty or placeholder value, so the combined State shows before they load. The
 * catalog, the chosen category id and the typed query meet in shownCategory; the bought products
 * and the pending orders meet in boughtItems. A category id of -1 marks the top of the catalog
 * throughout: it sets the title and the top flags, and the screen returns to it when it starts.
 */
package app.model

import app.catalog.items.CategoryClickData
import app.catalog.items.ProductClickData
import app.mapping.AppModelOutput
import app.model.AppProviders.getString
import app.products.ChangeQuery
import app.products.DismissPayment
import app.products.Header
import app.products.ListItem as ProductListItem
import app.products.OnDeepLinkClick
import app.products.OpenClubSelector
import app.products.PendingItem
import app.products.ErrorItem
import app.products.ProductItem
import app.products.Refresh
import app.products.RetryPayment
import app.products.ScreenStarted
import app.products.ShowAvailableProductDetails
import app.products.State
import app.quanovio.DateUtils.formatDate
import app.quanovio.DateUtils2.toLocalDateTime as parseDateTime
import app.refresh.ProductsRefreshTarget
import app.support.ValueHolder
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.BoughtProduct
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.ClubItem
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DiscountedProductPrice
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.PendingOrder
import com.talsatro.perfectgym.data.ProductPrice
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5

/**
 * The products screen: the selected club's catalog (the chosen category, its products with their
 * discounted prices, filtered by the typed query) and the bought list (pending and failed orders,
 * then the bought products); a tapped category opens it, a tapped product is shown, the club
 * selector opens the club filter, a failed payment is retried or dismissed, and the return from the
 * payment page reads the payment's result back.
 */
@Suppress("UNCHECKED_CAST")
fun productsModelImpl(states: AppModelOutput, events: Observable<Any>): Pair<Observable<State>, Observable<AppEvent>> {
    // The club becomes a ClubItem with false, an empty string and null in its last three fields;
    // the null starting holder lets the State show before a club is chosen.
    val selectedClub = (states.chosenClub.selectedClubForShoppingS as Observable<ValueHolder<DbClub?>>)
        .map { ValueHolder(it.value?.let { club -> ClubItem(club.id, club.name, false, "", null) }) }
        .startWithArray(ValueHolder(null)).shareState()
    // This placeholder has the top category id -1, so the category lookup matches it until the
    // catalog loads.
    val catalog = (states.products.catalogS as Observable<CatalogItem.Category>)
        .startWithArray(CatalogItem.Category(-1L, null, "", true))
    // Any value that is not a list of prices becomes an empty list, so no discounts apply.
    val discountedPrices = (states.discountedPrices.discountedPricesS as Observable<Any>)
        .map { (it as? List<DiscountedProductPrice>).orEmpty() }.startWithArray(emptyList())
    // The screen starts at the top category each time it comes to the front (back closes it).
    val categoryId = Observable.merge(
        events.ofType(ShowAvailableProductDetails::class.java).map { it.item }.ofType(CategoryClickData::class.java).map { it.categoryId },
        events.filter { it == ScreenStarted }.map { -1L }
    ).startWithArray(-1L).distinctUntilChanged()
    // An empty starting query keeps every item in the category.
    val query = events.ofType(ChangeQuery::class.java).map { it.query }.startWithArray("")
    val category = Observable.combineLatest(catalog, discountedPrices, categoryId, query,
        Function4(::shownCategory)).shareState()
    val bought = Observable.combineLatest(
        (states.products.boughtProductsS as Observable<Any>).startWithArray(emptyList<BoughtProduct>()),
        (states.buyProducts.pendingOrdersS as Observable<Any>).startWithArray(emptyList<PendingOrder>()),
        ::boughtItems)
    val isBusy = Observable.combineLatest(states.products.isBusyS.startWithArray(false),
        states.buyProducts.isBusyS.startWithArray(false)) { products, payments -> products || payments }
    // The club selector is active only when the full list holds more than one club; a single club
    // leaves it off.
    val isClubSelectorActive = (states.clubs.currentFullListS as Observable<List<*>>)
        .map { it.size > 1 }.startWithArray(false)

    val viewState = Observable.combineLatest(selectedClub, category, bought, isBusy, isClubSelectorActive,
        Function5 { club: ValueHolder<ClubItem?>, shown: CatalogItem.Category, boughtList: List<ProductListItem>, busy: Boolean, selectorActive: Boolean ->
            val isTopCategory = shown.id == -1L
            // At the top, the title comes from a string resource; elsewhere it is the category's
            // name. isTopCategory fills two of the State's flags.
            State(club.value, shown, boughtList, busy, if (isTopCategory) getString(R.string.android_products_title) else shown.name,
                isTopCategory, selectorActive, isTopCategory)
        }).shareState()

    // ScreenStarted both resets the category to the top and asks for a refresh, since categoryId
    // and this stream each read it.
    val refreshes = events.filter { it == ScreenStarted || it == Refresh }
        .map { AppEvent.User.Refresh(ProductsRefreshTarget) }
    // A product row's buy button buys one of it in the shown club (no product details screen here).
    val buyProduct = events.ofType(ShowAvailableProductDetails::class.java).map { it.item }
        .ofType(ProductClickData::class.java)
        .map { click -> AppEvent.User.Products.BuyProduct(click.productId, 1) }
    val appEvents = Observable.merge(listOf<Observable<out AppEvent>>(
        refreshes,
        buyProduct,
        events.filter { it == OpenClubSelector }.map { AppEvent.User.ChooseScreen(Screen.CLUB_FILTER) },
        events.ofType(RetryPayment::class.java).map { AppEvent.User.Products.RetryPayment(it.productId, it.paymentId) },
        events.ofType(DismissPayment::class.java).map { AppEvent.User.Products.DismissPayment(it.paymentId) },
        events.filter { it == OnDeepLinkClick }.map { AppEvent.User.Products.RedirectFromPayment }
    )).shareEvents()

    return Pair(viewState, appEvents)
}

/**
 * The category of [categoryId] in [catalog] (the catalog itself when it holds none such), its
 * products priced at the club's discounted price where one is lower, and only the items whose
 * name holds [query].
 */
fun shownCategory(catalog: CatalogItem.Category, discountedPrices: List<DiscountedProductPrice>, categoryId: Long, query: String): CatalogItem.Category {
    // The search is depth-first, children in list order, so when two categories share an id the
    // first one reached wins; the root itself matches when its id is the one asked for.
    fun find(category: CatalogItem.Category): CatalogItem.Category? =
        if (category.id == categoryId) category
        else category.items.filterIsInstance<CatalogItem.Category>().firstNotNullOfOrNull(::find)
    // When the id is not in the catalog, for instance after a reload drops that category, the
    // whole catalog is shown.
    val category = find(catalog) ?: catalog
    // With two prices for one product id, associateBy keeps the last one.
    val pricesById = discountedPrices.associateBy { it.productId }
    // The query is trimmed and compared without case. It filters subcategories by name as well as
    // products, and an empty query keeps every item.
    val items = category.items.filter { it.name.contains(query.trim(), ignoreCase = true) }.map { item ->
        val discounted = pricesById[(item as? CatalogItem.Product)?.productId]
        // The list price is parsed after a comma is turned into a dot, so "12,50" reads as 12.5. A
        // discounted gross of 10.0 is lower and replaces it; a gross equal to or above the price
        // leaves the item as it is.
        if (item is CatalogItem.Product && discounted != null && discounted.gross < item.price.value.replace(",", ".").toDouble()) {
            // The discounted price keeps the list price's currency and holds the gross as
            // Double.toString gives it, such as "10.0".
            item.copy(discountedPrice = ProductPrice(discounted.gross.toString(), item.price.currencyIso))
        } else {
            item
        }
    }
    return category.copy(items = items.toMutableList())
}

/** The bought tab's rows: the pending and failed orders under their header, then the bought products under a header a type. */
@Suppress("UNCHECKED_CAST")
fun boughtItems(boughtProductList: Any, pendingOrderList: Any): List<ProductListItem> {
        // Products list: pending orders first, then bought products grouped by type
        val boughtProducts = boughtProductList as List<BoughtProduct>
        val pendingOrders = pendingOrderList as List<PendingOrder>
        val pendingSection = ArrayList<ProductListItem>()
        // An order in progress becomes a PendingItem; any other status becomes an ErrorItem with
        // its error and payment id.
        val pendingItems = pendingOrders.map { order ->
            if (order.status == PaymentStatus.InProgress) {
                PendingItem(order.productId, order.name, order.orderDate)
            } else {
                ErrorItem(order.productId, order.name, order.orderDate, order.error, order.paymentId)
            }
        }
        // The pending header appears only when at least one order is pending or failed.
        if (!pendingItems.isEmpty()) {
            val order = pendingOrders[0]
            // The header id is a negated product id so it is unlikely to clash with item
            // ids. It uses the first order's id.
            pendingSection.add(Header(-order.productId, getString(R.string.android_products_pending_orders)))
            pendingSection.addAll(pendingItems)
        }
        val items = pendingSection.toList().toMutableList()
        val boughtSection = ArrayList<ProductListItem>()
        // The expiry date is optional and shown only when present; the purchase date is always
        // parsed and formatted.
        val boughtItems = boughtProducts.map { product ->
            ProductItem(
                product.name,
                product.quantity?.getDisplay(),
                product.expireDateUtc?.let { formatDate(parseDateTime(it)) },
                product.clubName,
                product.id,
                formatDate(parseDateTime(product.purchaseDateUtc)),
                product.type
            )
        }
        // A header goes before the first item and wherever the type differs from the previous
        // item's type, so the input must already be grouped by type: the types Good, Service, Good
        // give three headers, not two.
        boughtItems.forEachIndexed { index, item ->
            if (index == 0 || boughtItems[index - 1].type != item.type) {
                // Types other than Bundle, Good and Service share the "other" title.
                val title = when (item.type) {
                    "Bundle" -> getString(R.string.android_products_type_bundle)
                    "Good" -> getString(R.string.android_products_type_good)
                    "Service" -> getString(R.string.android_products_type_service)
                    else -> getString(R.string.android_products_type_other)
                }
                // The header gets the negated id of the first item in its group.
                boughtSection.add(Header(-item.id, title))
            }
            boughtSection.add(item)
        }
        // Pending and failed orders always come before the bought products.
        items.addAll(boughtSection.toList())
        return items.toList()
}
