/*
 * Shows a failed purchase row with retry and dismiss buttons and turns their clicks into payment
 * actions sent to the adapter's events. The click streams are subscribed once, in init, and read
 * productId and paymentId only when a click arrives. Each bindItem call therefore sends later
 * clicks to the newly bound item. Until the first bind, the empty-id and -1 values stop both
 * actions.
 */
package app.purchases

import android.view.View
import app.binding.ProductsPurchaseErrorBinding
import app.quanovio.DateUtils
import app.model.AppProviders
import app.products.ErrorItem
import app.products.ListItem
import app.support.Translator as ValueConverter
import app.products.DismissPayment
import app.products.RetryPayment
import app.support.RxExtensions.subscribeWith
import app.trainer3.setAccessibilityLabel
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R
import e7.BoughtProductsAdapter

class PurchaseErrorViewHolder(adapter: BoughtProductsAdapter, view: View) : ProductViewHolder<ListItem>(view) {
    val binding: ProductsPurchaseErrorBinding = ProductsPurchaseErrorBinding.bind(view)
    /**
     * An empty id means no item is bound yet, and both click filters drop clicks while it holds.
     */
    var paymentId: String = ""
    var productId: Long = -1L

    init {
        val events = adapter.events
        // Retrying needs both a product and a payment from the bound item.
        subscribeWith(
            throttledClicks(binding.productsPurchaseErrorTryAgainButton)
                .filter { productId != -1L && paymentId != "" }
                .map { RetryPayment(productId, paymentId) },
            events
        )
        // Dismissing needs only the payment id, so it can fire while productId is still -1.
        subscribeWith(
            throttledClicks(binding.productsPurchaseErrorDismissButton)
                .filter { paymentId != "" }
                .map { DismissPayment(paymentId) },
            events
        )
    }

    override fun bindItem(item: ListItem) {
        val errorItem = item as ErrorItem
        // The ids are stored first, so a click after this call acts on this item.
        productId = errorItem.id
        paymentId = errorItem.paymentId
        val name = errorItem.name
        binding.productsPurchaseErrorProductName.text = name
        val date = DateUtils.formatDate(DateUtils.toDateTime(errorItem.orderDate))
        binding.productsPurchaseErrorPurchaseDate.text = date
        AppProviders.ensureInitialized()
        val purchaseText = ValueConverter.getFormattedString(R.string.android_products_bought_purchase_text, null)
        AppProviders.ensureInitialized()
        // For a name "Yoga", this gives "Yoga. <purchase text> <date>. <payment error title>".
        val label = "$name. $purchaseText $date. " +
            ValueConverter.getFormattedString(R.string.android_products_payment_error_title, null)
        setAccessibilityLabel(binding.root, label)
    }
}
