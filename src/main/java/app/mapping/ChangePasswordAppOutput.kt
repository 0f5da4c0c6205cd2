/*
 * Groups the busy-state stream with the password-change-success stream as one output.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class ChangePasswordAppOutput(
    val isBusyS: Observable2<*>,
    val changePasswordSuccessS: Observable2<*>
)
