/*
 * Maps a gender name to its Gender entry by exact name; a null or unknown name gives Other.
 */
package app.dispatch2

import sections.Gender

/**
 * The gender lookup of app.core.DispatchingFunction (its companion's fromName), which stays out of
 * the build.
 */
object GenderNames {
    @JvmStatic
    fun fromName(name: String?): Gender = Gender.entries.firstOrNull { it.name == name } ?: Gender.Other
}
