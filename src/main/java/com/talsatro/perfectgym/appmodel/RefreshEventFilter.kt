/*
 * True when a Refresh event's type is SubscriptionRefresh; other events throw ClassCastException.
 */
package com.talsatro.perfectgym.appmodel

import refresh.SubscriptionRefresh

object RefreshEventFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = (event as AppEvent.User.Refresh).type is SubscriptionRefresh
}
