/*
 * Reduces the scopes of a collection of types to one Scope: EmptyScope for none, the single scope
 * itself for one, otherwise a ChainedScope under the message.
 */
package app.quanovio

import app.trainer3.ListUtils
import ck.ChainedScope
import ck.EmptyScope
import ck.IntersectionScope
import ck.Scope
import jk.TypeInfo

public fun combineErrors(message: String, types: Collection<TypeInfo>): Scope {
    val scopes = ListUtils.toSmallList(types.map { it.getScope() })
    val combined: Scope = when (scopes.size) {
        0 -> EmptyScope
        1 -> scopes.first()
        else -> ChainedScope(
            message,
            scopes.toTypedArray()
        )
    }
    // Only the chained case of two or more scopes gets wrapped in IntersectionScope.
    if (scopes.size <= 1) {
        return combined
    }
    return IntersectionScope(combined)
}
