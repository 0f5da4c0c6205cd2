/*
 * Predicate that is true for refresh events whose type is CheckInRefreshType; any other argument
 * fails the cast.
 */
package com.talsatro.perfectgym.appmodel


import app.functions2.CheckInRefreshType

object RefreshFilter2 : Function1<Any, Boolean> {
    override operator fun invoke(p1: Any): Boolean {
        return (p1 as AppEvent.User.Refresh).type is CheckInRefreshType
    }
}
