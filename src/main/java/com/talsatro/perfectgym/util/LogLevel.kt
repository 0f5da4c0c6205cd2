/*
 * Maps the three log levels the app uses onto android.util.Log priority constants.
 */
package com.talsatro.perfectgym.util

import android.util.Log

/**
 * How loud a log line is; priority is the android.util.Log level it is written at.
 */
enum class LogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    ERROR(Log.ERROR)
}
