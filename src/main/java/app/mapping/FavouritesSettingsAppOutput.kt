/*
 * Wraps a single untyped RxJava observable of settings as a data class.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class FavouritesSettingsAppOutput(
    val settingsS: Observable2<*>
)
