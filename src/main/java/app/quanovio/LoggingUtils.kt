/*
 * Java-callable logging that fills in a default level, the PerfectGym tag and an optional prefix,
 * then writes through the top-level log.
 */
package app.quanovio

import com.talsatro.perfectgym.util.LogLevel

/**
 * The app's log calls in their Java-facing form; they write through [log].
 */
object LoggingUtils {
    private const val TAG = "PerfectGym"

    /** [prefix], when given, is written before the value. */
    @JvmStatic
    @JvmOverloads
    fun log(value: Any?, level: LogLevel = LogLevel.DEBUG, tag: String = TAG, prefix: String = "") {
        // A non-empty prefix turns the value into a string, so a throwable is then logged by
        // toString and not as its stack trace.
        app.quanovio.log(if (prefix.isEmpty()) value else "$prefix$value", level, tag)
    }

    /**
     * The default-argument form: bit 1 of [mask] takes the default level, bit 2 the default tag
     * and bit 3 the default prefix.
     */
    @JvmStatic
    fun log(value: Any?, level: LogLevel?, tag: String?, mask: Int) {
        // Mask bit 2 picks DEBUG and bit 4 the default tag; for example, mask 6 logs at DEBUG
        // under PerfectGym.
        log(
            value,
            if (mask and 2 != 0) LogLevel.DEBUG else level!!,
            if (mask and 4 != 0) TAG else tag!!,
        )
    }

    @JvmStatic
    fun logError(message: Any?) = log(message, LogLevel.ERROR)
}
