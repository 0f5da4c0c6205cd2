/*
 * Ties a screen's event stream to analytics for the activity's lifetime. bind subscribes at once
 * and disposes the subscription when the activity reaches ON_DESTROY, and the two top-level
 * functions are other names for bind.
 */
package app.quanovio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.model.StateEventHub
import app.support.AnalyticsEvent
import app.support.AnalyticsLogger

/**
 * Logs the screen's events that [toLogEvent] turns into analytics events, until the activity is
 * destroyed.
 */
object ScreenLogBinder {
    @JvmStatic
    fun bind(activity: LifecycleOwner, view: StateEventHub, logger: AnalyticsLogger, toLogEvent: (Any) -> AnalyticsEvent?) {
        // A null event throws at !!; each event's mapped result, null included, goes to logEvents
        // as it is.
        val subscription = view.eventS.subscribe { event -> logger.logEvents(toLogEvent(event!!)) }
        // Each bind call adds its own subscription, so binding twice logs every event twice.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subscription.dispose()
        })
    }
}

fun LifecycleOwner.bindScreenLog(view: StateEventHub, logger: AnalyticsLogger, toLogEvent: (Any) -> AnalyticsEvent?) =
    ScreenLogBinder.bind(this, view, logger, toLogEvent)

fun logWith(activity: LifecycleOwner, view: StateEventHub, logger: AnalyticsLogger, toLogEvent: (Any) -> AnalyticsEvent?) =
    ScreenLogBinder.bind(activity, view, logger, toLogEvent)
