package app.support

import android.util.Patterns

/** Checks of texts that the mappers pass on only when they hold something usable. */
object TextChecks {
    /** A web address the browser can open. */
    fun isValidUrl(text: String?): Boolean = !text.isNullOrBlank() && Patterns.WEB_URL.matcher(text).matches()

    fun isValid(text: String?): Boolean = isValidUrl(text)
}
