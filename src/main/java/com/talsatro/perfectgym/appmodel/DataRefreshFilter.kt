/*
 * Passes a Refresh event only when its type is a DataRefreshTarget.
 */
package com.talsatro.perfectgym.appmodel

import app.functions2.DataRefreshTarget

object DataRefreshFilter : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.type is DataRefreshTarget
}
