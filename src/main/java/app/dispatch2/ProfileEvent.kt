package app.dispatch2

/**
 * What the edit-profile photo flows send to the screen's model.
 */
abstract class ProfileEvent
