package com.talsatro.perfectgym.appmodel

import settings.RefreshSettings

/**
 * Lets through only refresh events whose type is RefreshSettings.Trainings; every other refresh
 * type is ignored here.
 */
object RefreshStateFilter3 : (AppEvent.User.Refresh) -> Boolean {
  override fun invoke(it: AppEvent.User.Refresh): Boolean {
    return it.type is RefreshSettings.Trainings
  }
}
