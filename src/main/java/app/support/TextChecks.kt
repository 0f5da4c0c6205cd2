/*
 * Validates web addresses and server date texts before the mappers pass them on.
 */
package app.support

import android.util.Patterns
import app.quanovio.parseLocalDate

/** Checks of texts that the mappers pass on only when they hold something usable. */
object TextChecks {
    /** A web address the browser can open. */
    fun isValidUrl(text: String?): Boolean = !text.isNullOrBlank() && Patterns.WEB_URL.matcher(text).matches()

    /**
     * The same check as isValidUrl: null or blank text fails before the pattern runs.
     */
    fun isValid(text: String?): Boolean = isValidUrl(text)

    /** A date the server sent (such as "2024-05-06T00:00:00+02:00"); a missing one passes. */
    fun isValidDate(text: String?): Boolean = text == null || runCatching { text.parseLocalDate() }.isSuccess
}
