/*
 * Wraps the single observable stream that carries home club information.
 */
package app.mapping

import io.reactivex.Observable

data class HomeClubAppOutput(
    val homeClubInfoS: Observable<*>
)
