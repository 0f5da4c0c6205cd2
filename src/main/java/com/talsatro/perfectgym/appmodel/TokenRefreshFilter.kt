/*
 * Predicate that passes only TrainingsRefreshTarget refreshes; the payments model uses it to
 * recheck orders.
 */
package com.talsatro.perfectgym.appmodel

import app.functions2.TrainingsRefreshTarget

object TokenRefreshFilter : (AppEvent.User.Refresh) -> Boolean {

    override fun invoke(refresh: AppEvent.User.Refresh): Boolean {
        return refresh.type is TrainingsRefreshTarget
    }
}
