/*
 * Returns the flow unchanged when hintSpec reports it wrapped, otherwise wraps it in Wrapped2x.
 */
package app.quanovio

import app.flow.Flow
import app.flowwrap.Wrapped2x

fun Flow<*>.wrapIfNeeded(): Flow<*> {
    return if (hintSpec.isWrapped()) this else
        Wrapped2x(this)
}
