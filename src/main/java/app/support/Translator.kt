/*
 * Formats string and plural resources through one method, getFormattedString. Every other member
 * forwards to it with the same arguments, so they differ only in name and in which defaults they
 * allow.
 */
package app.support

import android.content.Context
import androidx.core.text.HtmlCompat
import app.model.AppProviders

/**
 * Resolves string and plural resources against the shown activity, or the application when none is
 * shown, so texts follow the in-app language. With a quantity the resource is a plural.
 */
object Translator {
    fun getFormattedString(resId: Int, quantity: Int? = null, vararg formatArgs: Any?): String {
        // The context is read on each call, so it is whatever activity is shown at that moment.
        val context: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        // The quantity only picks the plural form; a number that the text shows must also be in
        // formatArgs, as in getFormattedString(r, 3, 3).
        return if (quantity == null) context.getString(resId, *formatArgs)
        else context.resources.getQuantityString(resId, quantity, *formatArgs)
    }

    fun translate(resId: Int, quantity: Int? = null, vararg formatArgs: Any?) = getFormattedString(resId, quantity, *formatArgs)

    fun format(resId: Int, quantity: Int? = null, vararg formatArgs: Any?) = getFormattedString(resId, quantity, *formatArgs)

    fun string(resId: Int, quantity: Int? = null, vararg formatArgs: Any?) = getFormattedString(resId, quantity, *formatArgs)

    fun get(resId: Int, quantity: Int? = null, vararg formatArgs: Any?) = getFormattedString(resId, quantity, *formatArgs)

    operator fun invoke(resId: Int, quantity: Int? = null, vararg formatArgs: Any?) = getFormattedString(resId, quantity, *formatArgs)

    /**
     * There is no quantity here, so this always reads a plain string.
     */
    fun getString(resId: Int, vararg formatArgs: Any?) = getFormattedString(resId, null, *formatArgs)

    fun resolve(resId: Int, quantity: Int? = null, vararg formatArgs: Any?) = getFormattedString(resId, quantity, *formatArgs)

    /**
     * The quantity is required, so this always reads a plural.
     */
    fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any?) = getFormattedString(resId, quantity, *formatArgs)

    /** Texts with simple HTML tags (bold, links) keep their styling. */
    fun getStyledText(resId: Int, vararg formatArgs: Any?): CharSequence =
        HtmlCompat.fromHtml(getFormattedString(resId, null, *formatArgs), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
