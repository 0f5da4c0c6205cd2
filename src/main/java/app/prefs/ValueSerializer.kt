/*
 * Encodes values to JSON with a Moshi adapter chosen by a numeric type id.
 */
package app.prefs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class ValueSerializer(provider: Moshi, private val type: Int) {
    // The value type handled by this serializer is chosen by its type id.
    @JvmField val adapter = JsonText(when (type) {
        1 -> provider.adapter(String::class.java)
        2 -> provider.adapter(List::class.java)
        3 -> provider.adapter(String::class.java)
        4 -> provider.adapter(String::class.java)
        5 -> provider.adapter(String::class.java)
        6 -> provider.adapter(String::class.java)
        7 -> provider.adapter(List::class.java)
        8 -> provider.adapter(Boolean::class.javaObjectType)
        else -> provider.adapter(String::class.java)
    } as JsonAdapter<Any>)

    /**
     * The result comes from the wrapped adapter's toJson.
     */
    fun serialize(value: Any?): String = adapter.toJson(value)
}
