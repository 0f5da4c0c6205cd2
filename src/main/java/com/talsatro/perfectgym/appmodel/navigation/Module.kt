/*
 * Navigation modules; bottom bar item tags must match one of these names.
 */
package com.talsatro.perfectgym.appmodel.navigation

enum class Module {
    HOME,
    DISCOVER,
    CLASSES,
    PERSONAL_TRAININGS,
    PROFILE,
    UNKNOWN
}
