package a0

import android.view.View
import android.widget.TextView

/**
 * The views of an available product row, in the order its holder looks them up: actual price,
 * description, name, old price and buy button; [kind] tells the layout (5: available_products_item).
 */
class ProductItemBinding(
    val root: View,
    val basicPrice: TextView,
    val description: TextView,
    val title: TextView,
    val priceBeforeDiscount: TextView,
    val buyProduct: TextView,
    val kind: Int
)
