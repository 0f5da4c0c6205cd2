/*
 * Pairs an IntegrationsAppOutput with a command Observable; toString uses the labels
 * IntegrationsAppModelOutput and commandS.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class IntegrationsOutput(val output: IntegrationsAppOutput,
                              val command: Observable2<*>) {
    override fun toString(): String {
        return "IntegrationsAppModelOutput(output=$output, commandS=$command)"
    }
}
