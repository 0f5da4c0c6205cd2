/*
 * Output holding a single busy-state stream, typed as an Observable of any element.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class QuanoVioAppOutput(
    val isBusyS: Observable2<*>
)
