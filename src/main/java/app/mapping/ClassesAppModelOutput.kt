/*
 * Pairs a classes output with an untyped stream of commands.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class ClassesAppModelOutput(
    val output: ClassesAppOutput,
    val commandS: Observable2<*>
)
