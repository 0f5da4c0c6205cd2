/*
 * Formats string and plural resources with the leading part of an argument array.
 */
package app.text

import android.content.Context
import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Reads a string resource in the given context, formatted with the first count arguments.
 */
object StringResources {
    /**
     * copyOf(count) trims or pads: with args [a, b, c] and count 2, only a and b are passed. A
     * count above the size adds nulls, and a negative count throws.
     */
    @JvmStatic
    fun getString(args: Array<Any>, count: Int, context: Context, @StringRes resId: Int): String =
        context.getString(resId, *args.copyOf(count))

    /** [getString] with arguments that may be null (the classes filter's club row builds them so). */
    @JvmStatic
    @JvmName("getStringOfNullables")
    fun getString(args: Array<Any?>, count: Int, context: Context, @StringRes resId: Int): String =
        context.getString(resId, *args.copyOf(count))

    /** The quantity string of a plural resource, formatted with the first count arguments. */
    @JvmStatic
    fun getQuantityString(args: Array<Any>, count: Int, resources: Resources, @PluralsRes resId: Int, quantity: Int): String =
        resources.getQuantityString(resId, quantity, *args.copyOf(count))
}
