/*
 * Routes every accept call to acceptFs, so a full screen view implements only acceptFs to receive
 * its states.
 */
package screens

import app.model.StateEventHub

/** A full screen view: it shows the states its model sends and sends its events to the model. */
interface FsScreen : StateEventHub {
    fun acceptFs(value: Any?)

    override fun accept(message: Any?) = acceptFs(message)
}
