/*
 * Forwards each call to the wrapped Moshi adapter; malformed text still throws from fromJson, only
 * undeclared to Java callers.
 */
package app.prefs

import com.squareup.moshi.JsonAdapter

/**
 * A serializer's Moshi adapter as the Java stores read it: fromJson without a checked IOException.
 */
internal class JsonText(private val adapter: JsonAdapter<Any>) {
    fun fromJson(string: String): Any? = adapter.fromJson(string)

    fun toJson(value: Any?): String = adapter.toJson(value)
}
