/*
 * Names the types that the personal-training booking passes around: its output with its error
 * commands, and the function shapes of its loaders and fetchers.
 */
package features

import app.mapping.DbApiForwarder
import app.mapping.PtAppOutput
import io.reactivex.Observable

/** The personal-training booking state ([PtAppOutput]) and the error commands of its loads. */
data class PtBookingOutput(val output: PtAppOutput, val commandS: Observable<*>)

/**
 * PtAppOutput under the booking's own name.
 */
typealias PtBookingState = PtAppOutput

/** An API call of (token, TrainerAvailabilityParams) that answers with a Single. */
typealias TrainingsLoader = (Any, Any?) -> Any?

/** A database read of one id (club or company) that answers with an Observable. */
typealias ClubFetcher = DbApiForwarder
