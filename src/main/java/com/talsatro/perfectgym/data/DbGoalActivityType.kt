package com.talsatro.perfectgym.data

/**
 * Unknown is the fallback from safeValueOf, so keep it when adding entries.
 */
enum class DbGoalActivityType {
    Running,
    Cycling,
    ClubVisit,
    ClassVisit,
    Swimming,
    DailyActivity,
    Unknown,
    ;

    /**
     * Matching uses exact, case-sensitive names; null or unmatched input yields Unknown.
     */
    companion object {
        // Falls back to Unknown for names that match no entry.
        @JvmStatic
        fun safeValueOf(name: String?): DbGoalActivityType =
            entries.firstOrNull { it.name == name } ?: Unknown
    }
}
