package com.talsatro.perfectgym.appmodel

import refresh.DoRefresh

/**
 * Passes only refresh events whose type is DoRefresh.
 */
val RefreshFilter: (AppEvent.User.Refresh) -> Boolean = { it.type is DoRefresh }
