/*
 * Hands out a FirelogClient for a library name through one shared FirelogEventFactory, which is
 * made on the first call and kept in the top-level instance field.
 */
package app.quanovio

// Library members of the R8-merged DateUtils2 (copies of library code that the real libraries serve),
// moved here unchanged from DateUtils2.kt when its app part came into the build. Not built: see excluded-sources.txt.

import app.mapper.FirelogEventFactory

/**
 * Java sees this as a public static field; it stays null until getFirelogClient first runs.
 */
@JvmField
var instance: FirelogEventFactory? = null

/**
 * On a top-level function, the lock is the file's facade class, which all callers share.
 */
@Synchronized
fun getFirelogClient(libraryName: String): FirelogClient {
    // Both required properties are always set here, so the error branch below is never taken.
    val setFlags = ((0 or 1) or 2).toByte()
    // Bit 1 stands for enableFirelog and bit 2 for firelogEventType; both set gives 3.
    if (setFlags.toInt() == 3) {
        val options = FirelogOptions(libraryName, 1)
        // The factory is created once and reused; the synchronized lock keeps concurrent callers
        // from making two.
        val factory = instance ?: FirelogEventFactory(1).also { instance = it }
        // The factory's result is cast, so anything other than a FirelogClient throws
        // ClassCastException.
        return factory.get(options) as FirelogClient
    }
    val missing = StringBuilder()
    if ((setFlags.toInt() and 1) == 0) {
        missing.append(" enableFirelog")
    }
    if ((setFlags.toInt() and 2) == 0) {
        missing.append(" firelogEventType")
    }
    throw IllegalStateException("Missing required properties:" + missing.toString())
}
