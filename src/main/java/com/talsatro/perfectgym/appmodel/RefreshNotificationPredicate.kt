/*
 * Accepts a refresh event only when its target is a UnitSuccess.
 */
package com.talsatro.perfectgym.appmodel

import app.functions2.UnitSuccess

object RefreshNotificationPredicate : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.target is UnitSuccess
}
