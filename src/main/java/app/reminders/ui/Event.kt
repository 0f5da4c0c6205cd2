package app.reminders.ui

/**
 * Events of the class reminder settings screen.
 */
sealed class Event
