package app.mapping

import qg.g_2

/**
 * Carries failure events and whether the alarm permission is granted.
 */
internal data class ClassRemindersAppOutput(
    val failureS: g_2<Unit>,
    val isAlarmPermissionGrantedS: g_2<Boolean>
)
