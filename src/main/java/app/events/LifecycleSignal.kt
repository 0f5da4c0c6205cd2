package app.events

/** The refresh request a screen's lifecycle sends (the home screen's start asks for fresh data). */
object LifecycleSignal
