/*
 * Passes a Refresh event only when its type is a ClassesRatingsRefreshTarget.
 */
package com.talsatro.perfectgym.appmodel

import app.functions2.ClassesRatingsRefreshTarget

object ClassesRatingsRefreshFilter : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.type is ClassesRatingsRefreshTarget
}
