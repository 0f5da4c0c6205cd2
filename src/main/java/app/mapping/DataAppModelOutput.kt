package app.mapping

import io.reactivex.Observable

/**
 * Pairs the data output with the commands it emits and the failed fetches it reports.
 */
data class DataAppModelOutput(
    val output: DataAppOutput,
    val commandS: Observable<*>,
    val failureS: Observable<*>
)
