package app.mapping

import io.reactivex.Observable

/**
 * The class-ratings output (classes to rate and the busy flag) with the commands it sends
 * (failure messages).
 */
data class ClassRatingsOutput(
    val output: RateClassOutput,
    val commandS: Observable<*>
)
