/*
 * A command carrying a destination screen, with stack defaulting to true and clear to false.
 */
package app.mapping

import com.talsatro.perfectgym.appmodel.navigation.Screen

data class NavigateCommand(val destination: Screen, val stack: Boolean = true, val clear: Boolean = false) : AppCommand()
