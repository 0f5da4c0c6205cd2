/*
 * The getter reads ActivityHolder on each access, so it follows whichever activity is current;
 * ContextHolder is the same object under another name.
 */
package support

import android.content.Context
import app.support.ActivityHolder

/** The context that views resolve their texts with: the shown activity (null before one is shown). */
object AppContextHolder {
    val context: Context? get() = ActivityHolder.currentActivity
}

typealias ContextHolder = AppContextHolder
