/*
 * True when a Refresh event's type is StateRefresh; other events throw ClassCastException.
 */
package com.talsatro.perfectgym.appmodel

import refresh.StateRefresh

object RefreshStateFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = (event as AppEvent.User.Refresh).type is StateRefresh
}
