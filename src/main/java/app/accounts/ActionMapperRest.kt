/*
 * For kind 27 it applies the stored function to the input, drops the result and returns
 * FilterClear; every other kind throws IllegalArgumentException.
 */
package app.accounts

import app.activities.FilterClear

// The kind of the R8-merged ActionMapper that no caller picks (an activities filter step:
// app.activities.FilterClear exists nowhere); moved out unchanged.
class ActionMapperRest(@JvmField val source: Function<*>, @JvmField val kind: Int) {
    fun apply(p0: Any): Any {
        when (kind) {
            27 -> {
                val f = source as (Any) -> Any
                f.invoke(p0)
                return FilterClear
            }
        }
        throw IllegalArgumentException()
    }
}
