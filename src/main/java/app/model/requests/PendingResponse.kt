package app.model.requests

/** A request that is still waiting for its answer. */
object PendingResponse
