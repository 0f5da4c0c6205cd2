/*
 * Lets through only the refresh events whose type equals ClassesRefresh, as a predicate function.
 */
package com.talsatro.perfectgym.appmodel

import app.refresh.ClassesRefresh

/**
 * Keeps only refreshes of the class details.
 */
object RefreshClassesPredicate : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.type == ClassesRefresh
}
