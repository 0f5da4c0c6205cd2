/*
 * Running it asks Play's update manager to install the downloaded update; kind is never read.
 */
package app.actions

import app.provideAppUpdateProvider
import io.reactivex.functions.Action

/** An update that Play has downloaded (HomeActionMapper kind 1) is installed. */
class InstallStatusAction(private val kind: Int) : Action {
    override fun run() {
        provideAppUpdateProvider.completeUpdate()
    }
}
