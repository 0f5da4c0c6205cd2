package app.mapping

import qg.g_2

/**
 * Pairs the reminders output with a separate command stream of any element type.
 */
internal data class ClassRemindersAppModelOutput(
    val output: ClassRemindersAppOutput,
    val commandS: g_2<*>
)
