/*
 * Reads the shared BooleanRef on each call and returns its inverse, so changes to the flag show at
 * once; neither branch nor the argument changes the result.
 */
package app.support

import kotlin.jvm.internal.Ref

class NegatedPredicate(
    val flag: Ref.BooleanRef,
    val branch: Int,
) : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean {
        return when (branch) {
            0 -> {
                !flag.element
            }
            1 -> {
                !flag.element
            }
            2 -> {
                !flag.element
            }
            else -> {
                !flag.element
            }
        }
    }
}
