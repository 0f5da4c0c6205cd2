/*
 * Holds a context and looks up its AlarmManager only when first needed.
 */
package app.support

import android.app.AlarmManager
import android.content.Context

/**
 * The alarm utilities: the context, and the alarm manager read from it on first use (null where the
 * system gives none). AppCallbackInvoker asks it whether exact alarms may be set.
 */
class ContextLazyHolder(val context: Context) {
    /**
     * The default lazy is synchronized, so the lookup runs once even across threads. A null or
     * non-AlarmManager result is cached as null.
     */
    val lazyAlarmManager: Lazy<AlarmManager?> = lazy { context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager }
}
