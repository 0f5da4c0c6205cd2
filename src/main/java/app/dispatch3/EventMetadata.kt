package app.dispatch3

// Properties are declared in this order so equality, hashing and toString list the session id first.
data class EventMetadata private constructor(
  val sessionId: String,
  val timestamp: Long,
  val additionalCustomKeys: Map<String, Any>
) {
  /**
   * Secondary constructor takes the timestamp first and forwards to the private one, which stores
   * the session id first.
   */
  constructor(
    timestamp: Long,
    sessionId: String,
    additionalCustomKeys: Map<String, Any>
  ) : this(sessionId, timestamp, additionalCustomKeys)
}
