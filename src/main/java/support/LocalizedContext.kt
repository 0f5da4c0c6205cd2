/*
 * The getter reads ActivityHolder on every access instead of keeping a reference, so it follows
 * the current activity.
 */
package support

import android.content.ContextWrapper
import app.support.ActivityHolder

/** The context whose resources are in the app's language: the activity on screen, if any. */
object LocalizedContext {
    val current: ContextWrapper? get() = ActivityHolder.currentActivity
}
