package mapping

import app.mapping.QuanoVioAppOutput
import io.reactivex.Observable

/**
 * The class-details fetch's output (its loading flag) with the commands it sends (failure messages).
 */
data class ClassesDetailsAppModelOutput(
    val output: QuanoVioAppOutput,
    val commandS: Observable<*>
)
