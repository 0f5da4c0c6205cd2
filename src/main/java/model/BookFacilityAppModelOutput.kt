package model

import io.reactivex.Observable

/** Whether a facility booking page is being asked for. */
data class BookFacilityButtonState(val isBookingS: Observable<Boolean>)

/** The facility booking's state and its commands (open the page, or tell the failure). */
data class BookFacilityAppModelOutput(val output: BookFacilityButtonState, val commandS: Observable<*>)
