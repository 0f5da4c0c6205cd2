/*
 * Turns any input into Unit, whatever the kind, so a finished rating or a ratings refresh is only
 * a trigger with no value.
 */
package app.mapping

/**
 * Refresh steps, picked by [kind]: kind 1 turns a finished rating or a classes-ratings refresh
 * into the fetch's trigger.
 */
class RefreshMappers(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = Unit
}
