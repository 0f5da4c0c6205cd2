/*
 * Turns a stored JSON id array string into a list of Long ids through the app's JSON converter;
 * the result may be null.
 */
package parsing

import app.support.ValueConverter

/** Reads a stored id list such as "[3,7]" (see ValueConverter.parseArray). */
object IdListParser {
    fun parse(string: String): List<Long>? = ValueConverter.jsonConverter.parseArray(string)
}
