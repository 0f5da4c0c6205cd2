/*
 * Bundles one Boolean busy-state Observable; toString labels it ClassesParticipantsAppOutput with
 * field isBusyS.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class ClassesParticipantsOutput(val busyState: Observable2<Boolean>) {
    override fun toString(): String {
        return "ClassesParticipantsAppOutput(isBusyS=$busyState)"
    }
}
