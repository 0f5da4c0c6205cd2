/*
 * Holds two streams: upcomingBookedTrainingS of any element type, and the Boolean isBusyS.
 */
package app.mapping

import io.reactivex.Observable

data class BookedPtAppOutput(
        val upcomingBookedTrainingS: Observable<*>,
        val isBusyS: Observable<Boolean>
)
