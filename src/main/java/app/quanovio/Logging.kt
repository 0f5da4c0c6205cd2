/*
 * Writes at the level's priority: a throwable as its full stack trace, anything else through
 * toString, and null as "null".
 */
package app.quanovio

import android.util.Log
import com.talsatro.perfectgym.util.LogLevel

/**
 * Writes value (a message, an event or a throwable) to the Android log under tag.
 */
fun log(value: Any?, level: LogLevel, tag: String) {
    Log.println(level.priority, tag, if (value is Throwable) Log.getStackTraceString(value) else value.toString())
}
