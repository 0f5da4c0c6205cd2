/*
 * Holds one Boolean stream, isUniversalS, for consumers of the app type.
 */
package app.mapping

import io.reactivex.Observable


data class AppTypeAppOutput(
    val isUniversalS: Observable<Boolean>
)
