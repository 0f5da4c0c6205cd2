/*
 * Holds one-step mapping lambdas that turn screen events into state values or app events. None
 * keeps state between calls, and several ignore their argument entirely, so every event of that
 * type yields an equal result.
 */
package app.booking.state

// The members of BookingDispatcher.kt that read classes no file holds (ClassClicked, DismissClicked, BusyState,
// app.training.CancelBooking, app.club.MembershipClicked) and that nothing calls; moved out unchanged.

import app.club.MembershipClicked
import app.support.ValueHolder as BookingsState
import app.training.BusyState
import app.training.CancelBooking
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.BookedTorreRex

/**
 * Returns the event's value unchanged; its type is whatever ClassClicked.value declares.
 */
internal val classClickedMapper = { event: ClassClicked -> event.value }

/**
 * Any dismiss resets the busy flag to true regardless of the event content.
 */
internal val dismissBusyMapper: (DismissClicked) -> BusyState = { BusyState(true) }

/**
 * Both dismiss mappers emit an empty state, clearing the overlap dialog and the overlap box on the
 * same click.
 */
internal val clearOverlappingMapper: (DismissClicked) -> BookingsState<Any> = { BookingsState(null) }

internal val clearOverlappingBoxMapper: (DismissClicked) -> BookingsState<Any> = { BookingsState(null) }

/**
 * Keeps only the bookingId of the booked training; the rest of it is dropped.
 */
internal val cancelBookingMapper: (BookedTorreRex) -> CancelBooking = {
  CancelBooking(it.bookingId)
}

/**
 * Passes two fixed flags to the membership screen choice; their meaning lies in ChooseScreen.
 */
internal val membershipScreenMapper: (MembershipClicked) -> AppEvent.User.ChooseScreen = {
  AppEvent.User.ChooseScreen(Screen.MEMBERSHIP, false, true)
}
