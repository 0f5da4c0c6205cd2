package app.products

/** A pull to refresh on a products tab. */
object Refresh : ProductsAction()

/** A tap on the available tab's club selector. */
object OpenClubSelector : ProductsAction()

/** A tap on an available product or category row; item is its click data. */
data class ShowAvailableProductDetails(val item: Any) : ProductsAction()

/** The products screen came to the front. */
object ScreenStarted : ProductsAction()

/** The app was reopened on the products screen from the payment page. */
object OnDeepLinkClick : ProductsAction()
