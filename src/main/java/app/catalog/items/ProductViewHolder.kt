/*
 * Shows one purchasable product row: its name, a description that may carry a validity note, the
 * price and, when a real discount applies, the original price struck through. The constructor
 * resolves the views and sends taps on the buy button to adapter.items as ProductClickData
 * carrying the bound product's id. bind fills every field from a CatalogItem.Product and records
 * that id; taps before the first bind are dropped while the id is still -1. The row's
 * accessibility label is built from the same name, description and price text.
 */
package app.catalog.items

import a0.ProductItemBinding
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.ValidityTrigger
import com.google.android.flexbox.FlexboxLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import e7.AvailableProductsAdapter
import java.util.concurrent.TimeUnit
import app.trainer3.ViewFinder
import app.trainer3.setAccessibilityLabel
import app.trainer3.setTextOrHide
import app.trainer3.throttledClicks
import app.support.isNotNullOrBlank
import app.support.subscribeWith
import app.products.formatPrice
import app.model.AppProviders

class ProductViewHolder(
    adapter: AvailableProductsAdapter,
    parent: View) : BaseViewHolder<CatalogItem>(parent) {

    private val binding: ProductItemBinding
    private var productId: Long = -1

    init {
        binding = bindViews(parent)

        binding.buyProduct
            .throttledClicks()
            .filter { productId != -1L }
            .map { ProductClickData(productId) }
            .subscribeWith(adapter.items)
    }

    // Looks up the item's views; a missing one fails with its resource name.
    private fun bindViews(view: View): ProductItemBinding {
        // Each lookup first sets missingId, so the exception names the first absent view;
        // pricesLayout must exist but is not kept in the binding.
        var missingId = R.id.availableProductsItemActualPrice
        val actualPrice = ViewFinder.findChildView(view, R.id.availableProductsItemActualPrice) as TextView?
        if (actualPrice != null) {
            missingId = R.id.availableProductsItemDescription
            val description = ViewFinder.findChildView(view, R.id.availableProductsItemDescription) as TextView?
            if (description != null) {
                missingId = R.id.availableProductsItemName
                val name = ViewFinder.findChildView(view, R.id.availableProductsItemName) as TextView?
                if (name != null) {
                    missingId = R.id.availableProductsItemOldPrice
                    val oldPrice = ViewFinder.findChildView(view, R.id.availableProductsItemOldPrice) as TextView?
                    if (oldPrice != null) {
                        missingId = R.id.pricesLayout
                        if ((ViewFinder.findChildView(view, R.id.pricesLayout) as FlexboxLayout?) != null) {
                            missingId = R.id.productsAvailableItemBuyButton
                            val buyButton = ViewFinder.findChildView(view, R.id.productsAvailableItemBuyButton) as TextView?
                            if (buyButton != null) {
                                return ProductItemBinding(view as ConstraintLayout, actualPrice, description, name, oldPrice, buyButton, 5)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(item: CatalogItem) {
        val product = item as CatalogItem.Product
        productId = product.productId

        binding.title.text = product.name

        val validity = product.validityTrigger
        // Seconds become whole days, truncated toward zero: 2592000 gives 30, and 129600 (a day
        // and a half) gives 1.
        val validityPeriodInDays = product.validityInPeriodSeconds
            ?.toLong()
            ?.let { TimeUnit.SECONDS.toDays(it) }

        // A note is built only for a known trigger that has a period. An unknown trigger, a
        // missing period or an unmatched trigger value all yield null, which the description step
        // then drops.
        val validityInformation: String? = if (validity != ValidityTrigger.UNKNOWN.value && validityPeriodInDays != null) {
            when (validity) {
                ValidityTrigger.AT_FIRST_USE.value -> {
                    AppProviders
                            .provideTranslator()
                            .getString(R.string.android_products_product_active_at_first_use, validityPeriodInDays)
                }
                ValidityTrigger.AT_CONTRACT_START.value -> {
                    AppProviders
                            .provideTranslator()
                            .getString(R.string.android_products_product_active_at_contract_start, validityPeriodInDays)
                }
                ValidityTrigger.AT_RETAIL.value -> {
                    AppProviders
                            .provideTranslator()
                            .getString(R.string.android_products_product_active_at_retail, validityPeriodInDays)
                }
                else -> null
            }
        } else {
            null
        }

        // Non-blank parts are joined with a blank line between them, so a description and a
        // validity note become two paragraphs. If both parts are null or blank, the no-description
        // text is used instead.
        val description = listOf(product.description, validityInformation)
            .filter { it.isNotNullOrBlank() }
            .joinToString("\n\n")
            .let {
                if (it.isBlank())
                    AppProviders
                            .provideTranslator()
                            .getString(R.string.android_products_no_description)
                else
                    it
            }




        binding.description.text = description

        // Prices may use a comma as the decimal separator, so "12,50" parses as 12.5; text that is
        // still not a number throws NumberFormatException.
        fun String.toFloatForPrice(): Float {
            return this.replace(",", ".").toFloat()
        }

        // With price 20,00 and discount 15,00, 15,00 is shown with 20,00 struck through. With
        // discount 25,00, only 25,00 is shown. With no discount, the plain price is shown.
        val prices = product.discountedPrice?.let {
            if (product.price.value.toFloatForPrice() > it.value.toFloatForPrice()) {
                Pair(it, product.price)
            } else {
                Pair(it, null)
            }
        } ?: Pair(product.price, null)

        val basicPrice = prices.first
        val priceBeforeDiscount = prices.second

        val formattedPrice = formatPrice(basicPrice, AppProviders.provideLocale())
        binding.basicPrice.text = formattedPrice

        // also returns its non-null receiver, so the elvis branch runs only when there is no
        // earlier price. Visibility is set here because that branch passes null to setTextOrHide
        // for the same view.
        priceBeforeDiscount?.also {

            val stringPrice = formatPrice(it, AppProviders.provideLocale())

            val spannablePrice = SpannableString(stringPrice).apply {
                setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding.priceBeforeDiscount.text = spannablePrice
            binding.priceBeforeDiscount.visibility = View.VISIBLE
        } ?: binding
            .priceBeforeDiscount
            .setTextOrHide(null)

        // Joins name, description and price with ". " and skips the description part when it is
        // blank, e.g. "Monthly pass. Gym access. " followed by the formatted price.
        binding.root.setAccessibilityLabel(
            product.name + (if (description.isBlank()) ""
            else ". $description") + ". " + formattedPrice)
    }
}
