package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Holds only whether the app is universal.
 */
internal data class AppTypeAppOutput(
    val isUniversalS: g_2<Boolean>
)
