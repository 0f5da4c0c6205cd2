/*
 * Couples the class-reminder output streams with a stream of untyped commands.
 */
package app.mapping

import io.reactivex.Observable


data class ClassRemindersAppModelOutput(
    val output: ClassRemindersAppOutput,
    val commandS: Observable<*>
)
