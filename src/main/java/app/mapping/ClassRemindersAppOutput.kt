/*
 * Pairs a stream of failure events with a stream of alarm-permission states.
 */
package app.mapping

import io.reactivex.Observable


data class ClassRemindersAppOutput(
    val failureS: Observable<Unit>,
    val isAlarmPermissionGrantedS: Observable<Boolean>
)
