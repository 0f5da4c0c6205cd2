package com.talsatro.perfectgym.profile.products

/**
 * The two tabs of the products screen; a deep link opens the screen on BOUGHT.
 */
object Products {
enum class ProductsTab {
    AVAILABLE, BOUGHT;

}
}
