/*
 * Holds the views of the three rows of the bought-products list: a bought product, a purchase
 * still in progress and a failed purchase. Each class keeps the row's root and its children, and
 * its companion's bind finds them by id in a view that is already inflated. bind is @JvmStatic, so
 * Java code calls it on the class itself, and each requireViewById throws IllegalArgumentException
 * when the row lacks an id.
 */
package app.binding

import android.view.View
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of products_bought_item.xml. */
class ProductsBoughtItemBinding(
    val root: View,
    val productsBoughtItemName: TextView,
    val productsBoughtItemQuantityView: View,
    val productsBoughtItemQuantityValue: TextView,
    val productsBoughtItemExpireView: View,
    val productsBoughtItemExpireDate: TextView,
    val productsBoughtItemClubName: TextView,
    val productsBoughtItemPurchaseDate: TextView
) {
    companion object {
        /**
         * The lookup types come from the constructor's parameters, so an id whose view is not of
         * the parameter's class throws ClassCastException here.
         */
        @JvmStatic
        fun bind(view: View) = ProductsBoughtItemBinding(
            view,
            view.requireViewById(R.id.productsBoughtItemName),
            view.requireViewById(R.id.productsBoughtItemQuantityView),
            view.requireViewById(R.id.productsBoughtItemQuantityValue),
            view.requireViewById(R.id.productsBoughtItemExpireView),
            view.requireViewById(R.id.productsBoughtItemExpireDate),
            view.requireViewById(R.id.productsBoughtItemClubName),
            view.requireViewById(R.id.productsBoughtItemPurchaseDate)
        )
    }
}

/** The views of products_purchase_in_progress_item.xml. */
class ProductsPurchaseInProgressBinding(
    val root: View,
    val productsPurchaseInProgressName: TextView,
    val productsPurchaseInProgressPurchaseDate: TextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ProductsPurchaseInProgressBinding(
            view,
            view.requireViewById(R.id.productsPurchaseInProgressName),
            view.requireViewById(R.id.productsPurchaseInProgressPurchaseDate)
        )
    }
}

/** The views of products_purchase_error_item.xml. */
class ProductsPurchaseErrorBinding(
    val root: View,
    val productsPurchaseErrorProductName: TextView,
    val productsPurchaseErrorPurchaseDate: TextView,
    val productsPurchaseErrorTryAgainButton: View,
    val productsPurchaseErrorDismissButton: View
) {
    companion object {
        /**
         * The try-again and dismiss buttons are typed as plain View, so any view class under those
         * ids binds.
         */
        @JvmStatic
        fun bind(view: View) = ProductsPurchaseErrorBinding(
            view,
            view.requireViewById(R.id.productsPurchaseErrorProductName),
            view.requireViewById(R.id.productsPurchaseErrorPurchaseDate),
            view.requireViewById(R.id.productsPurchaseErrorTryAgainButton),
            view.requireViewById(R.id.productsPurchaseErrorDismissButton)
        )
    }
}
