/*
 * Block statuses are parsed from text by an exact, case-sensitive name match, and anything
 * unrecognised becomes Unknown.
 */
package com.talsatro.perfectgym.data

enum class TorreRexBlockStatus {
    Available,
    Busy,
    Unavailable,
    Duty,
    Unknown,
    ;

    companion object {
        @JvmStatic
        fun fromValue(value: String) = entries.firstOrNull { it.name == value } ?: Unknown
    }
}
