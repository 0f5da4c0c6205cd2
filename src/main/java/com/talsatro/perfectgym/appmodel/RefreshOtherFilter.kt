/*
 * True when a Refresh event's type is OtherRefresh; other events throw ClassCastException.
 */
package com.talsatro.perfectgym.appmodel

import refresh.OtherRefresh

object RefreshOtherFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = (event as AppEvent.User.Refresh).type is OtherRefresh
}
