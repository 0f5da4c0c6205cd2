/*
 * Validation and formatting helpers for forms and views: email, password-length and URL checks,
 * resource and HTML text, and currency amounts in the app's locale. The String receivers at the
 * end forward to the object.
 */
package app.support

import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat
import app.model.AppProviders
import java.text.NumberFormat
import java.util.Currency

/**
 * Text checks for the input forms and text from resources for the views.
 */
object TextFormatter {
    /** The shortest password the forms accept. */
    const val MIN_PASSWORD_LENGTH = 6

    /** The text form of [value], as String.valueOf gives it. */
    fun format(value: Any?): String = value.toString()

    /** Fails when a text resolved from resources is missing. */
    fun validate(text: String?): String = requireNotNull(text)

    /**
     * Unlike hasText, spaces alone count as text, so "  " is true here.
     */
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** Blank text (spaces only) counts as no text. */
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()

    fun isValidEmail(text: String?): Boolean = text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

    /**
     * Null counts as length 0: "abcde" fails and "abcdef" passes.
     */
    fun isLongEnough(password: String?): Boolean = (password?.length ?: 0) >= MIN_PASSWORD_LENGTH

    fun isValidPassword(password: String?): Boolean = isLongEnough(password)

    fun isValidUrl(url: String?): Boolean = url != null && Patterns.WEB_URL.matcher(url).matches()

    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** A string (with a quantity, a plural) in the shown activity's language; see [Translator]. */
    fun getString(resId: Int, quantity: Int?, vararg formatArgs: Any): String =
        Translator.getFormattedString(resId, quantity, *formatArgs)

    /** The amount in the given currency, in the app's locale. */
    fun formatPrice(amount: Double, currencyIso: String): String {
        // The locale decides symbol placement and separators; the currency decides only which
        // symbol is shown.
        val format = NumberFormat.getCurrencyInstance(AppProviders.provideLocale())
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency.
        format.currency = Currency.getInstance(currencyIso)
        return format.format(amount)
    }

    fun formatAmount(amount: Double, currencyIso: String): String = formatPrice(amount, currencyIso)
}

fun String?.isValidEmail(): Boolean = TextFormatter.isValidEmail(this)

fun String?.isValidPassword(): Boolean = TextFormatter.isValidPassword(this)

fun String?.isValidUrl(): Boolean = TextFormatter.isValidUrl(this)
