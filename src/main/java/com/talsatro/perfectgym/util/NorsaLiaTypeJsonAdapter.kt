/*
 * Moshi adapter mapping NorsaLiaType to its upper-cased constant name. Input is upper-cased with
 * Locale.US, so any letter case matches. Unknown names throw IllegalArgumentException.
 */
package com.talsatro.perfectgym.util

import com.talsatro.perfectgym.data.NorsaLiaType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

object NorsaLiaTypeJsonAdapter {

    @FromJson
    fun fromJson(value: String?): NorsaLiaType? {
        return value?.uppercase(Locale.US)?.let { NorsaLiaType.valueOf(it) }
    }
    @ToJson
    fun toJson(value: NorsaLiaType?): String? {
        return value?.let { it.name.uppercase(Locale.US) }
    }

}
