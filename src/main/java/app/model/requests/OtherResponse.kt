package app.model.requests

/** An answer that is neither the value nor the failure a request waits for. */
object OtherResponse
