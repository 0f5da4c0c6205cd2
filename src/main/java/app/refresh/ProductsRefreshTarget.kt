package app.refresh

/** The products screen's refresh (the catalog, its discounted prices and the bought products). */
object ProductsRefreshTarget
