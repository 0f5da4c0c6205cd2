/*
 * Groups five untyped streams for activities: list, filter, selected activity, ids to delete and
 * busy state.
 */
package app.mapping

import io.reactivex.Observable

data class ActivitiesAppOutput(
    val currentListS: Observable<*>,
    val currentFilterS: Observable<*>,
    val selectedActivityS: Observable<*>,
    val deleteActivityIdS: Observable<*>,
    val isBusyS: Observable<*>
)
