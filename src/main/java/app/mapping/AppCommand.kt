package app.mapping

/**
 * A command the app model gives to the app; AppCommandHandler carries each one out (navigate, open
 * the browser, dial, show an alert, ...).
 */
sealed class AppCommand
