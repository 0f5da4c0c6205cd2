/*
 * True when a Refresh event's type is SubscriptionRefresh; any other event throws
 * ClassCastException.
 */
package com.talsatro.perfectgym.appmodel

import refresh.SubscriptionRefresh

object RefreshSubscriptionFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = (event as AppEvent.User.Refresh).type is SubscriptionRefresh
}
