/*
 * Reads ActivityHolder's current activity on every access, so the result can change between reads
 * and may be null.
 */
package app.support

import android.content.ContextWrapper

/**
 * The context that views take their texts from: the activity in front (ActivityHolder), null
 * while none is; callers then fall back to the application.
 */
object ContextHolder {
    val context: ContextWrapper? get() = ActivityHolder.currentActivity
}
