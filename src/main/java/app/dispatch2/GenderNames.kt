package app.dispatch2

import sections.SectionType

/**
 * The gender lookup of app.core.DispatchingFunction (its companion's fromName), which stays out of
 * the build, under the name EditProfileView calls.
 */
object DispatchingFunction {
    @JvmStatic
    fun fromName(name: String?): SectionType = SectionType.entries.firstOrNull { it.name == name } ?: SectionType.Other
}
