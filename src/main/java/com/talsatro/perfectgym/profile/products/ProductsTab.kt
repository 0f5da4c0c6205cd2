package com.talsatro.perfectgym.profile.products

import app.quanovio.localizedString
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * The two tabs of the products screen; a deep link opens the screen on BOUGHT.
 */
object Products {
enum class ProductsTab {
    AVAILABLE, BOUGHT;

}

    /** The tab of a tag that the screen's tab container selects: the bought tab's title, else available. */
    fun showState(tag: String): ProductsTab =
        if (tag == localizedString(R.string.android_products_bought)) ProductsTab.BOUGHT else ProductsTab.AVAILABLE
}
