/*
 * Moshi adapter mapping UnitSystem to its upper-cased constant name. Input is upper-cased with
 * Locale.US, so any letter case matches. Unknown names throw IllegalArgumentException, and null
 * maps to null.
 */
package com.talsatro.perfectgym.util

import com.talsatro.perfectgym.data.UnitSystem
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

object UnitSystemJsonAdapter {
    @FromJson
    fun fromJson(value: String?): UnitSystem? {
        return value?.uppercase(Locale.US)?.let { UnitSystem.valueOf(it) }
    }
    @ToJson
    fun toJson(value: UnitSystem?): String? {
        return value?.let { it.name.uppercase(Locale.US)
        }
    }
}
