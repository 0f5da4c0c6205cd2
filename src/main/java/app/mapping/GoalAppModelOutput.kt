/*
 * Pairs a GoalAppOutput with a stream of Unit command signals.
 */
package app.mapping

import io.reactivex.Observable

data class GoalAppModelOutput(
    val output: GoalAppOutput,
    val commandS: Observable<Unit>,
)
