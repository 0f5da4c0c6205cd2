/*
 * Accepts a refresh event only when its target is a MembershipValue.
 */
package com.talsatro.perfectgym.appmodel

import refresh.MembershipValue

object RefreshMembershipPredicate : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.target is MembershipValue
}
