/*
 * Passes a Refresh event only when its type is a TrainingsRefreshTarget.
 */
package com.talsatro.perfectgym.appmodel

import app.functions2.TrainingsRefreshTarget

object TrainingsRefreshFilter : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.type is TrainingsRefreshTarget
}
