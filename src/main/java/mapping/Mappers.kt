/*
 * Holds the two shared failure-to-message mappers that the classes and perfect-score state
 * builders read; both are built with the same argument.
 */
package mapping

import app.mapping.ErrorMessageMapper

/**
 * The failure-to-message mappings of the state builders: a failure becomes the Notify to show, or
 * none when the failure is not to be shown (ErrorMessageMapper).
 */
object Mappers {
    @JvmField val classesErrorMessage = ErrorMessageMapper(0)
    @JvmField val perfectScoreErrorMessage = ErrorMessageMapper(0)
}
