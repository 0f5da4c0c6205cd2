/*
 * Accepts a refresh event only when its target is a SettingsValue.
 */
package com.talsatro.perfectgym.appmodel

import refresh.SettingsValue

object RefreshSettingsPredicate : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.target is SettingsValue
}
