package app.support

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger(activity: Activity) {
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

    /**
     * Null events are skipped, so mappers that return null can be passed straight in.
     */
    fun logEvents(vararg analyticsEvents: AnalyticsEvent?) {
        analyticsEvents.asList().filterNotNull().forEach { event ->
            analytics.logEvent(event.name, Bundle().apply {
                // Every property is stored as a string; events without properties are logged with
                // an empty bundle.
                event.properties?.forEach { (key, value) -> putString(key, value) }
            })
        }
    }

    /**
     * Turns screen events into analytics events; a null result means the event is not logged.
     * The Application hands in the screens' event mappers as [logEventOf].
     */
    companion object {
        var logEventOf: (Any) -> AnalyticsEvent? = { null }

        val mapper get() = this

        fun toLogEvent(event: Any): AnalyticsEvent? = logEventOf(event)
    }
}
