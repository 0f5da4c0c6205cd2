package com.talsatro.perfectgym.util

import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.UnitSystem
import json.FromJsonMarker
import json.ToJsonMarker
import java.util.Locale

object NorsaLiaTypeJsonAdapter {

    @FromJsonMarker
    fun fromJson(value: String?): NorsaLiaType? {
        // Locale.US keeps uppercasing independent of the device locale. An unknown name makes
        // valueOf throw IllegalArgumentException; null input gives null.
        return value?.uppercase(Locale.US)?.let { NorsaLiaType.valueOf(it) }
    }
    @ToJsonMarker
    fun toJson(value: UnitSystem?): String? {
        return value?.let { it.name.uppercase(Locale.US) }
    }

}
