/*
 * Wraps a class reminder in an app command that carries it unchanged.
 */
package app.mapping

import com.talsatro.perfectgym.data.DbClassReminder

data class AddReminder(val reminder: DbClassReminder) : AppCommand()
