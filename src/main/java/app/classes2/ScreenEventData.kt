package app.classes2

/**
 * Base type of the classes screen's day events.
 */
abstract class ScreenEventData
