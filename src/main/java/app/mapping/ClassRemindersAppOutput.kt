package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Carries failure events and whether the alarm permission is granted.
 */
internal data class ClassRemindersAppOutput(
    val failureS: g_2<Unit>,
    val isAlarmPermissionGrantedS: g_2<Boolean>
)
