/*
 * Accepts only refresh events whose type is a StateRefreshTarget.
 */
package com.talsatro.perfectgym.appmodel

import refresh.StateRefreshTarget

object RefreshStateFilter2 : (AppEvent.User.Refresh) -> Boolean {

    override fun invoke(refresh: AppEvent.User.Refresh): Boolean {
        return refresh.type is StateRefreshTarget
    }
}
