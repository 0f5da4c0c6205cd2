package com.talsatro.perfectgym.appmodel

import app.quanovio.TrainingTimeUtils
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.WithBookings
import com.talsatro.perfectgym.data.WithLocalStartEndDateTime

/** A session with a start and an end: a class or a personal training (buildBookingState). */
typealias Workout = WithLocalStartEndDateTime

/** A booked personal training. */
typealias TorreRex = BookedTorreRex

/** A class counts once the member has booked it; a booked personal training always counts. */
val Workout.isBooked: Boolean
    get() = this !is WithBookings || hasUserBooking()

/** True when the two sessions overlap (sessions that only touch do not). */
fun Workout.overlapsWith(other: Workout): Boolean =
    TrainingTimeUtils.findFirstOverlapping(this, listOf(other)) != null

/** What the overlapping-sessions dialog shows. */
sealed class BookingModalType {
    /** A booked session that overlaps the one just booked. */
    data class IncompatibleBooking(val workout: Workout) : BookingModalType()
}
