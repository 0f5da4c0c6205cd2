/*
 * Builds the products view straight from one State, with no activity, and records its events. Time
 * zone, locale, translator and application are set first. The state holds one failed payment in
 * the bought list. Selecting the second tab must emit SelectTab for the bought tab. The row's
 * try-again button must then emit RetryPayment carrying the failed item's ids.
 */
package com.talsatro.perfectgym.profile.products

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.products.ErrorItem
import app.products.ProductsView
import app.products.RetryPayment
import app.products.SelectTab
import app.products.State
import app.support.ApplicationHolder
import app.support.Translator
import com.google.android.material.tabs.TabLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.profile.products.Products.ProductsTab
import e7.BoughtProductsAdapter
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.TimeSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductsScreenTest {

    @Test
    fun theBoughtTabListsAFailedPaymentWhoseRetryReachesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        AppProviders.provideTranslator = { Translator }
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.provideLocale = { Locale.US }
        val screen = ProductsView(ContextThemeWrapper(app, R.style.AppTheme))
        val events = mutableListOf<Any>()
        screen.eventS.subscribe { events.add(it) }

        // The 7 and "pay-1" given here are exactly what the retry event must carry back.
        val failed = ErrorItem(7, "Yoga pass", Instant.parse("2026-03-01T10:00:00Z"), null, "pay-1")
        screen.accept(State(null, CatalogItem.Category(1, null, "All", true), listOf(failed), false, "Products", true, false, true))

        // Tab index 1 is the bought tab: selecting it sends SelectTab, and the view is not
        // expected to switch by itself.
        screen.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertEquals(SelectTab(ProductsTab.BOUGHT), events.last())
        // The category passed has no children, so the available side shows its empty view. The
        // bought side holds one item and hides its own.
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.productsAvailableEmpty).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.productsBoughtEmpty).visibility)

        val recycler = screen.requireViewById<RecyclerView>(R.id.productsBoughtRecycler)
        assertEquals(listOf(failed), (recycler.adapter as BoughtProductsAdapter).currentList)
        // Measure and layout create the row's view holder. Without them,
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.productsPurchaseErrorTryAgainButton).performClick()
        // The retry event takes its numbers from the item, not from the row position.
        assertEquals(RetryPayment(7, "pay-1"), events.last())
    }
}
