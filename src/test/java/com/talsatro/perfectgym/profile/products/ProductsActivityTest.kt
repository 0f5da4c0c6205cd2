/*
 * Runs ProductsActivity under Robolectric with the app model's streams replaced by fixed one-value
 * observables, and records every app event sent. The providers and the products model are
 * installed before the activity is built. First the test checks the opening state: the title, the
 * shopping club and a single refresh event. It then taps the only category and checks that its
 * product carries the club's discounted price. Finally it checks that a browsable link reaches
 * this activity in single-task mode, and that a new intent sends the payment-return event.
 */
package com.talsatro.perfectgym.profile.products

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.appModelOutput
import app.model.productsModelImpl
import app.model.useAppModelOutput
import app.refresh.ProductsRefreshTarget
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DiscountedProductPrice
import com.talsatro.perfectgym.data.ProductPrice
import e7.BoughtProductsAdapter
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TimeSettings
import support.ProviderFactory
import java.time.ZoneOffset
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductsActivityTest {

    @Test
    fun aTappedCategoryShowsItsProductsAtTheClubsDiscountedPriceAndThePaymentPageLeadsBackToTheResult() {
        // Collects the app events the screen sends, in order, so whole sequences can be compared.
        val appEvents = mutableListOf<Any>()
        // The product's catalog price is 50.00 EUR, and its first id, 11, is the one the
        // discounted price row below refers to.
        val yoga = CatalogItem.Product(11, 11, 3, "Yoga pass", null, ProductPrice("50.00", "EUR"), null, null, "Retail", 0)
        // The root category has a blank name and holds a single "Passes" category. The list at
        // position 0 is therefore that category, not the product.
        val catalog = CatalogItem.Category(-1, null, "", true, mutableListOf(CatalogItem.Category(3, null, "Passes", true, mutableListOf(yoga))))
        // Each key names a stream the model reads. Observable.just hands over its single value on
        // subscription, so the screen gets its data without any waiting.
        useAppModelOutput(appModelOutput(mapOf(
            "selectedClubForShoppingS" to Observable.just(ValueHolder(DbClub(7, 0, 1, "Downtown", 52.0, 21.0, null, false, false, null, false))),
            "catalogS" to Observable.just(catalog),
            "discountedPricesS" to Observable.just(listOf(DiscountedProductPrice(11, 7, 40.0, 32.5, 7.5)))
        )), appEvents)
        // All providers must be set before buildActivity, because setup() runs onCreate right
        // away.
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.eventLogger = { AnalyticsLogger(it) }
        AppProviders.productsModel = ProviderFactory.create(::productsModelImpl)

        val controller = Robolectric.buildActivity(ProductsActivity::class.java).setup()
        val activity = controller.get()
        // Idling the main looper runs the posted work, so the stream values reach the views before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbar)
        assertEquals("Products", toolbar.title.toString())
        assertEquals("Downtown", activity.requireViewById<TextView>(R.id.productsAvailableClubName).text.toString())
        // Opening the screen sends exactly one event: a refresh for the products target, and
        // nothing else.
        assertEquals(listOf<Any>(AppEvent.User.Refresh(ProductsRefreshTarget)), appEvents)

        val list = activity.requireViewById<RecyclerView>(R.id.productsAvailableRecycler)
        // Measure and layout create the view holders. Without them,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Passes", toolbar.title.toString())
        // Inside a category, the tab bar stays in the layout but is not shown.
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.tabLayout).visibility)
        // The price row names product 11 and club 7, the selected club. Its 40.0 appears as the
        // string "40.0" in the catalog's currency, EUR. The list holds only the product, with the
        // catalog price left unchanged.
        assertEquals(listOf<Any>(yoga.copy(discountedPrice = ProductPrice("40.0", "EUR"))), (list.adapter as BoughtProductsAdapter).currentList)

        // Back from the payment page: the callback URL reopens this screen, which asks for the payment's result.
        val paymentReturn = Intent(Intent.ACTION_VIEW, Uri.parse("https://payments.fitness.example/product/payment/PAYMENT_RETURN_ID"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity matches the manifest's intent filters against this browsable VIEW
        // intent, so the assert proves that the link opens ProductsActivity.
        val resolved = activity.packageManager.resolveActivity(paymentReturn, 0)!!.activityInfo
        assertEquals(ProductsActivity::class.java.name, resolved.name)
        // With singleTask, the running instance receives the link through onNewIntent instead of a
        // second copy being started.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, resolved.launchMode)
        // Cleared so that only the events caused by the new intent are compared.
        appEvents.clear()
        controller.newIntent(paymentReturn)
        shadowOf(Looper.getMainLooper()).idle()
        // The return link sends only the payment-redirect event.
        assertEquals(listOf<Any>(AppEvent.User.Products.RedirectFromPayment), appEvents)
    }
}
