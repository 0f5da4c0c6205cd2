/*
 * Declares the classes filter's event types: the screen-start request, the favourites items'
 * states, club taps, the all-clubs buttons and the model's inputs, plus aliases that let other
 * code refer to them by the names it casts to.
 */
package app.functions3

import com.talsatro.perfectgym.classes.filter.ClassesFilterActivity

/** Sent by [ClassesFilterActivity] on each start: the choices shown start again from the saved filter. */
object ClassesRequestSource

// The favourites section's events (EventMapper 0 and 1, ActionMapper 27): the new state of the favourite clubs,
// trainers and classes items; the screen's view reads them under the names below.
data class FavouritesEnabled(val isChecked: Boolean)
data class FavouritesDisabled(val isChecked: Boolean)
data class FilterAction(val isChecked: Boolean)
/**
 * An alias adds no type: a ClubsSelectionEvent is a FavouritesEnabled, and ActionMapper kind 23
 * reads its isChecked.
 */
typealias ClubsSelectionEvent = FavouritesEnabled
typealias FavouriteToggleEvent = FavouritesDisabled
typealias SaveFiltersEvent = FilterAction

/** A tapped club row (ItemMapper 2), as the screen's view reads it. */
typealias FavouriteSelectionEvent = classesfilter.ClubSelected

/** The all-clubs button of the clubs section, tapped while every club is checked. */
object AllSelected

/** The all-clubs button of the clubs section, tapped while some club is not checked. */
object ScreenEvent

// The screen's events to its model (ActionMapper 20-26): favourite clubs, trainers and classes only; a club
// checked or unchecked; all clubs unchecked or checked; save.
data class ApiFactoryFunction(val isChecked: Boolean)
data class BookingRequest(val isChecked: Boolean)
data class PasswordValidationSource(val isChecked: Boolean)
data class BiInvoker(val clubId: Long)
/**
 * In the model, DateEvent empties the checked clubs and FilterEvent checks every listed club.
 */
object DateEvent
object FilterEvent
object SaveFiltersClicked

/** The favourites section's check-box reader and setter, under the name CallbackAdapter2 casts it to. */
typealias ValueMapper = FavouritesFilterMapper
