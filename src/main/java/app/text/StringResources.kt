package app.text

import android.content.Context
import androidx.annotation.StringRes

/**
 * Reads a string resource in the given context, formatted with the first count arguments.
 */
object StringResources {
    @JvmStatic
    fun getString(args: Array<Any>, count: Int, context: Context, @StringRes resId: Int): String =
        context.getString(resId, *args.copyOf(count))
}
