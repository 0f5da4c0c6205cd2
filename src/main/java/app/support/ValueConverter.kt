/*
 * Does several jobs, chosen by mode. As a BiFunction it combines two values: modes 4 and 5 merge
 * pairs into a Triple or Quartet. Every other mode, including the shared instances 0 to 3, casts
 * both values to Boolean and returns their OR. It also parses bracketed lists of longs and formats
 * string resources.
 */
package app.support

import app.model.AppProviders
import io.reactivex.functions.BiFunction

class ValueConverter(val mode: Int) : StringConverter, BiFunction<Any, Any, Any> {
    companion object {
        val jsonConverter = ValueConverter(1)
        val translator = ValueConverter(2)
        val orFunction = ValueConverter(3)
        /** The instance the views format their texts with (getFormattedString). */
        @JvmField
        val INSTANCE = ValueConverter(0)
    }

    override fun apply(t1: Any, t2: Any): Any {
        return when (mode) {
            // Modes 4 and 5 flatten pairs into larger tuples
            4 -> {
                // (a, b) and c give Triple(a, b, c). If t1 is not a Pair, the cast throws
                // ClassCastException.
                val pair = t1 as Pair<*, *>
                Triple(pair.first, pair.second, t2)
            }
            5 -> {
                val second = t2 as Pair<*, *>
                val first = t1 as Pair<*, *>
                // Pairs (a, b) and (c, d) give Quartet(a, b, c, d).
                Quartet(first.first, first.second, second.first, second.second)
            }
            else -> t1 as Boolean || t2 as Boolean
        }
    }

    fun parseArray(string: String): List<Long>? {
        if (string == "null") {
            return null
        }
        if (false == string.startsWith("["))
            throw IllegalArgumentException("Json array should start with \"[\"")

        if (false == string.endsWith("]"))
            throw IllegalArgumentException("Json array should end with \"]\"")

        // Every bracket is removed, including inner ones, so "[[1],[2]]" gives "1],[2" without
        // brackets, that is "1,2", and parses as [1, 2].
        val inBrackets = string
                .replace("[", "")
                .replace("]", "")
        // Both "[]" and "[ ]" give an empty list.
        if (inBrackets.isBlank()) return emptyList()
        val items = inBrackets.split(",")
        // Catches empty entries such as "[1,,2]" or "[1,]", whose split has a blank item. For
        // example, "[1, 2]" splits into "1" and " 2" and gives [1, 2].
        if (items.size != items.filter { it.isNotBlank() }.size)
            throw IllegalArgumentException("Json array should not contain empty numbers")
        // toLong throws NumberFormatException, a subclass of IllegalArgumentException, so this
        // catch handles it.
        return try {
            // Items are trimmed before parsing; a failure is reported with the whole input.
            items.map { it.trim().toLong() }
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("Can't parse $string", e)
        }
    }

    /**
     * Uses the current activity, or the application when no activity is held. With a quantity,
     * getQuantityString picks the plural form by that number. Without one, getString is used.
     */
    fun getFormattedString(resId: Int, quantity: Int? = null, vararg formatArgs: Any): String {
        val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication()
        val text = if (quantity == null) context.getString(resId, *formatArgs)
            else context.resources.getQuantityString(resId, quantity, *formatArgs)
        return text.formatText()
    }
}
