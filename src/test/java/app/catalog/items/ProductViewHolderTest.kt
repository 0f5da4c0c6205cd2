/*
 * Binds two product rows through BoughtProductsAdapter under Robolectric and checks the shown
 * prices, the validity text and the buy tap. The app, translator and locale providers are set
 * before the adapter is made. With the US locale, the prices' "80,00" form shows as "€80.00". Each
 * row is a new view holder bound to one position of the submitted list, and the adapter's items
 * stream records what a buy tap emits.
 */
package app.catalog.items

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.model.AppProviders
import app.support.ApplicationHolder
import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.ProductPrice
import com.talsatro.perfectgym.data.ValidityTrigger
import e7.BoughtProductsAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductViewHolderTest {

    /**
     * Every product has the old price 100,00 and 30 * 24 * 3600 = 2,592,000 seconds of validity
     * from the first use, which the row shows as 30 days.
     */
    private fun product(discounted: String) = CatalogItem.Product(
        1, 7, null, "Ten entries", null, ProductPrice("100,00", "EUR"), ProductPrice(discounted, "EUR"),
        30 * 24 * 3600, ValidityTrigger.AT_FIRST_USE.value, 0
    )

    @Test
    fun aLowerDiscountedPriceIsShownWithTheStruckOutPriceAndTheBuyTapNamesTheProduct() {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { Locale.US }
        val adapter = BoughtProductsAdapter(app, BoughtProductsAdapter.PRODUCTS_TYPE)
        val clicks = mutableListOf<Any>()
        adapter.items.subscribe { clicks.add(it) }
        adapter.submitList(listOf(product("80,00"), product("120,00")))
        fun row(position: Int) = adapter.onCreateViewHolder(FrameLayout(app), R.layout.available_products_item)
            .also { adapter.onBindViewHolder(it, position) }.itemView

        val discounted = row(0)
        assertEquals("€80.00", discounted.requireViewById<TextView>(R.id.availableProductsItemActualPrice).text.toString())
        val oldPrice = discounted.requireViewById<TextView>(R.id.availableProductsItemOldPrice)
        assertEquals("€100.00", oldPrice.text.toString())
        assertEquals(View.VISIBLE, oldPrice.visibility)
        assertEquals("Valid for 30 days from the first use", discounted.requireViewById<TextView>(R.id.availableProductsItemDescription).text.toString())

        // 120,00 is not lower than 100,00, so no old price shows.
        val notLower = row(1)
        assertEquals("€120.00", notLower.requireViewById<TextView>(R.id.availableProductsItemActualPrice).text.toString())
        assertEquals(View.GONE, notLower.requireViewById<View>(R.id.availableProductsItemOldPrice).visibility)

        discounted.requireViewById<View>(R.id.productsAvailableItemBuyButton).performClick()
        // The tap emits the product's second constructor value, 7, not its first, 1.
        assertEquals(listOf<Any>(ProductClickData(7)), clicks)
    }
}
