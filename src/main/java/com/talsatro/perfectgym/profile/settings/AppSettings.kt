/*
 * Lists the settings screen's five entries as one enum, so the screen can name them.
 */
package com.talsatro.perfectgym.profile.settings

/**
 * The entries of the settings screen.
 */
object AppSettings {
    enum class Settings { NOTIFICATIONS, PRIVACY, CLASS_REMINDER, CHANGE_PASSWORD, CHANGE_UNITS }
}
