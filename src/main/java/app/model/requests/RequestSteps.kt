package app.model.requests

/** A request whose call completed and whose data is still to come (CompleteUpdateCallable kind 0). */
object ProgressRequest

/** A request that is done (CompleteUpdateCallable kind 1). */
object DoneRequest
