package app.classes2

/**
 * Base type of the classes list's load requests.
 */
abstract class EventBase
