package com.talsatro.perfectgym.data

/**
 * days gives the period length; Unknown uses 0, so any division by days needs a guard.
 */
enum class GoalPeriod(val days: Long) {
    Daily(1),
    Weekly(7),
    Unknown(0);

    companion object {
        // Falls back to Unknown when no entry has the given name
        @JvmStatic
        fun safeValueOf(name: String): GoalPeriod {
            return entries.find { it.name == name } ?: Unknown
        }
    }
}
