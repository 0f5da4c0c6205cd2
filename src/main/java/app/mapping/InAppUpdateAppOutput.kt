/*
 * Carries the stream that signals when to check for in-app updates.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class InAppUpdateAppOutput(
    val shouldCheckForInAppUpdate: Observable2<Unit>
)
