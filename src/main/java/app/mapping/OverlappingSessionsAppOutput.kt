/*
 * Wraps one untyped observable stream of overlapping session values.
 */
package app.mapping

import io.reactivex.Observable

data class OverlappingSessionsAppOutput(
    val overlappingSessionS: Observable<*>,
)
