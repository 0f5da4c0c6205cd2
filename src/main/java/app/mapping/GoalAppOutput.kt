package app.mapping

import io.reactivex.Observable

/**
 * Bundles three untyped observables into one value with structural equality.
 */
data class GoalAppOutput(
    val goalS: Observable<*>,
    val trackingServicesS: Observable<*>,
    val goalInProgressS: Observable<*>
)
