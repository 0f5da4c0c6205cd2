/*
 * args are spread into getString's format arguments, so their order must match the resource's
 * placeholders.
 */
package app.strings

import android.content.Context

/** Formats a string resource in the given context's language with the given arguments. */
object StringResources {
    @JvmStatic
    fun format(args: Array<Any?>, context: Context, resId: Int): String = context.getString(resId, *args)
}
