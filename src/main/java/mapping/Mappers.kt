package mapping

import app.mapping.FailureToErrorMapper

/** The state builders' failure mappers: a failure to a holder of the notice that tells it (empty when it is silent). */
object Mappers {
    val perfectScoreErrorMessage: (Any?) -> Any? = FailureToErrorMapper.THIRD
    val classesErrorMessage: (Any?) -> Any? = FailureToErrorMapper.FOURTH
}
