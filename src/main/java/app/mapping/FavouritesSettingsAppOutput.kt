package app.mapping

import app.reactive.Observable2

/**
 * Exposes the favourites settings stream as a single observable.
 */
data class FavouritesSettingsAppOutput(
    val settingsS: Observable2
)
