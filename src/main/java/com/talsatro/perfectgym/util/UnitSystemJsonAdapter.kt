package com.talsatro.perfectgym.util

import com.talsatro.perfectgym.data.UnitSystem
import json.FromJsonMarker
import json.ToJsonMarker
import java.util.Locale

object UnitSystemJsonAdapter {
    @FromJsonMarker
    fun fromJson(value: String?): UnitSystem? {
        // Matching ignores case: "metric" and "METRIC" both decode. An unknown name throws
        // IllegalArgumentException.
        return value?.uppercase(Locale.US)?.let { UnitSystem.valueOf(it) }
    }
    @ToJsonMarker
    fun toJson(value: UnitSystem?): String? {
        return value?.let { it.name.uppercase(Locale.US)
        }
    }
}
