/*
 * Defines a command carrying a location and a flag for whether to navigate there.
 */
package app.mapping

import com.talsatro.perfectgym.data.Location

data class OpenMap(val location: Location, val navigate: Boolean): AppCommand()
