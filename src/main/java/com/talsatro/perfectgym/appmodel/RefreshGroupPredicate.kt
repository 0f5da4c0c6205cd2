/*
 * Accepts a refresh event only when its target is a NoneValue.
 */
package com.talsatro.perfectgym.appmodel

import app.functions2.NoneValue

object RefreshGroupPredicate : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.target is NoneValue
}
