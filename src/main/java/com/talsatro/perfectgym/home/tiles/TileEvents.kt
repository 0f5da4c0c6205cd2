/*
 * Every tile event shares one marker type, Event, so a single stream can carry taps from both the
 * classes tile and the trainings tile.
 */
package com.talsatro.perfectgym.home.tiles

/** What a home tile sends to the home screen. */
interface Event

/** The upcoming classes tile's taps. */
sealed class UpcomingClassesEvent : Event {
    object SignUpClick : UpcomingClassesEvent()
    object ClassClick : UpcomingClassesEvent()
}

/** The upcoming trainings tile's book button. */
object BookPt : Event

/** A tap on one of the upcoming trainings. */
object UpcomingPtClick : Event
