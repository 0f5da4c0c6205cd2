/*
 * Groups the login-progress, refresh-result and member-card-refresh observable streams together.
 */
package app.mapping

import io.reactivex.Observable

data class DataAppOutput(
    val loginInProgressS: Observable<*>,
    val refreshDataResultS: Observable<*>,
    val refreshDigitalMemberCardsS: Observable<*>
)
