/*
 * Carries one untyped observable, appCommandS, as a data class value.
 */
package app.mapping

import io.reactivex.Observable

data class ContactClubAppModelOutput(
    val appCommandS: Observable<*>
)
