/*
 * Formats a product price as currency text for a locale.
 */
package app.products

import com.talsatro.perfectgym.data.ProductPrice
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun ProductPrice.formatPrice(locale: Locale): String {
    val format = NumberFormat.getCurrencyInstance(locale).apply {
        currency = Currency.getInstance(currencyIso)
    }
    // Commas become dots, so "12,50" parses as 12.5 before formatting.
    return format.format(value.replace(",", ".").toFloat())
}
