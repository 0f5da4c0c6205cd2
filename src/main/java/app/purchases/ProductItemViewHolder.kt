/*
 * Fills one row of a products list, choosing a view binding once from the row type given at
 * construction. Later it fills that binding in bindItem from the matching list item. Header rows
 * get only their name. Bought and in-progress rows also get an accessibility label built from
 * translated phrases joined by ". " so each part is read as a separate sentence. The item passed
 * to bindItem is cast to the class expected for the holder's type, and the binding is cast the
 * same way, so the caller must pair each item with a holder of the matching type.
 */
package app.purchases

import android.content.Context
import android.view.View
import app.binding.HeaderItemBinding
import app.binding.ProductsBoughtItemBinding
import app.binding.ProductsPurchaseInProgressBinding
import app.quanovio.DateUtils
import app.model.AppProviders
import app.products.BoughtItem
import app.products.Header
import app.products.ListItem
import app.products.PendingItem
import app.support.ActivityHolder
import app.support.TextFormatter
import app.support.Translator as ValueConverter
import app.trainer3.setAccessibilityLabel
import com.perfectgym.perfectgymgo2.oktopus.R

class ProductItemViewHolder(view: View, val type: Int) : ProductViewHolder<ListItem>(view) {
    // Type 1 is a bought product, type 2 a purchase in progress, any other type a header.
    val binding: Any = when (type) {
        1 -> ProductsBoughtItemBinding.bind(view)
        2 -> ProductsPurchaseInProgressBinding.bind(view)
        else -> HeaderItemBinding.bind(view)
    }

    override fun bindItem(item: ListItem) {
        // Type 0 is a header, 1 a bought product and 2 a purchase in progress.
        when (type) {
            0 -> {
                val header = item as Header
                (binding as HeaderItemBinding).headerItemName.text = header.name
            }
            1 -> {
                val boughtItem = item as BoughtItem
                val purchaseDate = boughtItem.purchaseDate
                val clubName = boughtItem.clubName
                val expireDate = boughtItem.expireDate
                val boughtBinding = binding as ProductsBoughtItemBinding
                val name = boughtItem.name
                boughtBinding.productsBoughtItemName.text = name
                val quantity = boughtItem.quantity
                boughtBinding.productsBoughtItemQuantityValue.text = quantity
                // A null or blank quantity hides the whole quantity row instead of showing an
                // empty value; the expiry row below follows the same rule.
                boughtBinding.productsBoughtItemQuantityView.visibility =
                    if (!quantity.isNullOrBlank()) View.VISIBLE else View.GONE
                boughtBinding.productsBoughtItemExpireDate.text = expireDate
                boughtBinding.productsBoughtItemExpireView.visibility =
                    if (!expireDate.isNullOrBlank()) View.VISIBLE else View.GONE
                boughtBinding.productsBoughtItemClubName.text = clubName
                boughtBinding.productsBoughtItemPurchaseDate.text = purchaseDate
                // The label follows the visible fields, for example name "Yoga", quantity "3/10",
                // club "Central" gives "Yoga. 3 <of> 10 <quantity text>. <club text> Central.
                // <purchase text> <date>", with an expiry sentence added before the club part when
                // one is present.
                val builder = StringBuilder()
                builder.append(name)
                if (!quantity.isNullOrBlank()) {
                    // Initialization is ensured before each translated lookup in this class, so
                    // the lookup does not run against providers that are not set up yet.
                    AppProviders.ensureInitialized()
                    // The slash is replaced by a spaced translated word so "3/10" is read as words
                    // rather than as a slash character.
                    val quantityText = quantity.replace(
                        "/",
                        " " + ValueConverter.getFormattedString(R.string.android_wcag_shopping_of_word, null) + " "
                    )
                    builder.append(". ")
                    builder.append(quantityText)
                    builder.append(" ")
                    AppProviders.ensureInitialized()
                    builder.append(ValueConverter.getFormattedString(R.string.android_products_bought_quantity_text, null))
                }
                if (!expireDate.isNullOrBlank()) {
                    builder.append(". ")
                    AppProviders.ensureInitialized()
                    val formatArgs = arrayOf<Any>()
                    // The expiry phrase is read straight from resources, using the current
                    // activity when there is one and the application otherwise, and then passed
                    // through TextFormatter.
                    val context: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                    val expireText = context.getString(R.string.android_products_bought_expire_text, *formatArgs)
                    builder.append(TextFormatter.format(expireText))
                    builder.append(" ")
                    builder.append(expireDate)
                }
                // The club and purchase parts are added on every call, unlike the optional
                // quantity and expiry parts.
                builder.append(". ")
                AppProviders.ensureInitialized()
                builder.append(ValueConverter.getFormattedString(R.string.android_products_bought_club_text, null))
                    .append(" ").append(clubName).append(". ")
                AppProviders.ensureInitialized()
                builder.append(ValueConverter.getFormattedString(R.string.android_products_bought_purchase_text, null))
                    .append(" ").append(purchaseDate)
                // The whole composed sentence goes on the row's root view.
                setAccessibilityLabel(boughtBinding.root, builder.toString())
            }
            else -> {
                val pendingItem = item as PendingItem
                val pendingBinding = binding as ProductsPurchaseInProgressBinding
                val name = pendingItem.name
                pendingBinding.productsPurchaseInProgressName.text = name
                // The order date is converted and formatted once, and the same string is used for
                // the visible date and the label.
                val date = DateUtils.formatDate(DateUtils.toDateTime(pendingItem.orderDate))
                pendingBinding.productsPurchaseInProgressPurchaseDate.text = date
                AppProviders.ensureInitialized()
                val purchaseText = ValueConverter.getFormattedString(R.string.android_products_bought_purchase_text, null)
                AppProviders.ensureInitialized()
                // For a name "Yoga", this gives "Yoga. <purchase text> <date>. <processing text>".
                val label = "$name. $purchaseText $date. " +
                    ValueConverter.getFormattedString(R.string.android_products_processing_transaction, null)
                setAccessibilityLabel(pendingBinding.root, label)
            }
        }
    }
}
