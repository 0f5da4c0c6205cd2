/*
 * Bundles a classes-to-rate Observable and a Boolean busy Observable, with toString renaming them
 * classesToRateS and isBusyS.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class RateClassOutput(val classesToRate: Observable2<*>,
                           val isBusy: Observable2<Boolean>) {
    override fun toString(): String {
        return "RateClassAppOutput(classesToRateS=$classesToRate, isBusyS=$isBusy)"
    }
}
