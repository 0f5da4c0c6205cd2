package app.support

import android.app.Application

/**
 * The running application, for code that has no activity at hand.
 */
class ApplicationHolder(@JvmField val application: Application) {
    val context: Application get() = application
    val appContext: Application get() = application
    val value: Application get() = application

    operator fun invoke(): Application = application
}
