package app.model.requests

/** A select request for the account that is already the selected one: nothing was sent. */
object Unchanged

/** A request that the server answered with an empty body. */
object Completed

/** A stored value that could not be read. */
typealias ErrorResult = Failure

/** A failed request after which the user is sent back to the default screen. */
typealias SessionFailure = Failure

/** An update's outcome of any kind (answer or failure), taken only for its arrival. */
typealias SilentFailure = Any
