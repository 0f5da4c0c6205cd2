/*
 * A mapping step whose invoke hands each value to target and returns target's result unchanged.
 */
package app.auth

/** A mapping step of the R8-merged function group (kind is the group's number): hands the value to target. */
class DelegatingFunction(private val kind: Int, private val target: (Any) -> Any) : (Any) -> Any {
    override fun invoke(value: Any): Any = target(value)
}
