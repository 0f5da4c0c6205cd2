/*
 * Formats part of an array as bracketed, comma-separated text, and sets a range of array slots to
 * null.
 */
package app.trainer3

import collections.BackingCollection

object ArrayUtilsKt {
    fun <T> arrayToString(array: Array<T>, from: Int, length: Int, d: BackingCollection): String {
        val sb = StringBuilder(2 + 3 * length)
        sb.append("[")
        for (i in 0 until length) {
            if (i > 0) {
                sb.append(", ")
            }
            val element = array[from + i]
            // Identity is tested, not equality, so only d itself prints as (this Collection).
            if (element === d) {
                sb.append("(this Collection)")
            } else {
                sb.append(element)
            }
        }
        sb.append("]")
        return sb.toString()
    }

    fun fillWithNulls(from: Int, to: Int, array: Array<Any?>) {
        for (i in from until to) {
            array[i] = null
        }
    }
}
