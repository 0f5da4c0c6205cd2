/*
 * Lists activity goal kinds, with Unknown as the fallback for names that match no other entry.
 */
package com.talsatro.perfectgym.data

enum class DbTargetActivityGoal {
    Distance,
    Calories,
    Count,
    Steps,
    Unknown;

    companion object {
        /**
         * Matches by exact, case-sensitive name and returns Unknown instead of throwing as valueOf
         * would, so "steps" yields Unknown.
         */
        @JvmStatic
        fun safeValueOf(name: String) = entries.firstOrNull { it.name == name } ?: Unknown
    }
}
