/*
 * Bundles an AuthAppOutput with an Observable held as commandS.
 */
package app.mapping

import io.reactivex.Observable

data class AuthAppModelOutput(
    val output: AuthAppOutput,
    val commandS: Observable<*>
)
