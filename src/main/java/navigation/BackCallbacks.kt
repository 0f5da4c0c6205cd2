/*
 * Gives three screen-specific names to app.activities.ObservableHolder; all three are the same
 * type and interchangeable.
 */
package navigation

/**
 * Names under which screens create the back callback of app.activities.
 */
typealias BackCallback = app.activities.ObservableHolder
typealias FilterBackCallback = app.activities.ObservableHolder
typealias ActivityBackPressedCallback = app.activities.ObservableHolder
