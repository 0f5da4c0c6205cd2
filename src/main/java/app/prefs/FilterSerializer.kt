/*
 * Picks a Moshi adapter by numeric type id and turns values into JSON text through it.
 */
package app.prefs

import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.Units
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class FilterSerializer(provider: Moshi, private val type: Int) {
    // The value type handled by this serializer is chosen by its type id.
    @JvmField val adapter = JsonText(when (type) {
        1 -> provider.adapter(Boolean::class.javaObjectType)
        2 -> provider.adapter(Boolean::class.javaObjectType)
        3 -> provider.adapter(String::class.java)
        4 -> provider.adapter(NorsaLiaType::class.java)
        5 -> provider.adapter(String::class.java)
        6 -> provider.adapter(NorsaLiaType::class.java)
        7 -> provider.adapter(String::class.java)
        8 -> provider.adapter(Units::class.java)
        9 -> provider.adapter(String::class.java)
        else -> provider.adapter(Units::class.java)
    } as JsonAdapter<Any>)

    fun serialize(value: Any?): String = adapter.toJson(value)
}
