package com.talsatro.perfectgym.appmodel

import app.quanovio.TrainingTimeUtils
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.QuanoVio
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import com.talsatro.perfectgym.data.WithBookings
import com.talsatro.perfectgym.data.WithLocalStartEndDateTime

/** A session with a start and an end: a class or a personal training (buildBookingState). */
typealias Workout = WithLocalStartEndDateTime

/** A booked personal training. */
typealias TorreRex = BookedTorreRex

/** A class counts once the member has booked it; a booked personal training always counts. */
val Workout.isBooked: Boolean
    get() = this !is WithBookings || hasUserBooking()

/**
 * True when the two sessions overlap (sessions that only touch do not). A session does not overlap itself: the one
 * just booked is already among the member's booked sessions when its booking finishes.
 */
fun Workout.overlapsWith(other: Workout): Boolean =
    sessionKey != other.sessionKey && TrainingTimeUtils.findFirstOverlapping(this, listOf(other)) != null

/** The same class or personal training under each of its types: the class's id, the training's booking id. */
private val Workout.sessionKey: Any
    get() = when (this) {
        is TorreRex -> "training" to bookingId
        is QuanoVio -> "class" to id
        is FullQuanoVio -> "class" to id
        is QuanoVioWithBookings -> "class" to details.id
        is FullQuanoVioWithBookings -> "class" to details.id
        else -> this
    }

/** What the overlapping-sessions dialog shows. */
sealed class BookingModalType {
    /** A booked session that overlaps the one just booked. */
    data class IncompatibleBooking(val workout: Workout) : BookingModalType()
}
