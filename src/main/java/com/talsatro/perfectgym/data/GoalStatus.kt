package com.talsatro.perfectgym.data

/**
 * Unknown absorbs unrecognised status names so parsing never throws.
 */
enum class GoalStatus {
    Active,
    Completed,
    Unknown;

    companion object {
        // Falls back to Unknown when no entry has the given name
        @JvmStatic
        fun safeValueOf(name: String): GoalStatus {
            return entries.find { it.name == name } ?: Unknown
        }
    }
}
