package com.talsatro.perfectgym.appmodel

import app.functions2.TrainingsRefreshTarget

/**
 * Lets through only refresh events whose type is TrainingsRefreshTarget; every other refresh
 * type is ignored here.
 */
object RefreshStateFilter3 : (AppEvent.User.Refresh) -> Boolean {
  override fun invoke(it: AppEvent.User.Refresh): Boolean {
    return it.type is TrainingsRefreshTarget
  }
}
