/*
 * Wraps a failed device registration step in a Notify command that carries a readable message and
 * the throwable.
 */
package app.mapping

import app.model.requests.Failure

/**
 * The command that tells of a failed device registration step: the failure's message with its
 * throwable, or the throwable's class name when the failure has no message.
 */
object RegistrationErrorMapper : (Any?) -> Any? {
    override fun invoke(failure: Any?): Any? {
        // Input that is not a Failure gives a null throwable.
        val throwable = (failure as? Failure)?.throwable
        // The message is chosen in order: the failure's own message, then the throwable's simple
        // class name, then a fixed text. For example, a Failure with no message and an IOException
        // gives "IOException".
        return Notify((failure as? Failure)?.message ?: throwable?.javaClass?.simpleName ?: "Unknown failure", throwable)
    }
}
