package app.quanovio

import de.Invoker
import kotlin.jvm.internal.j_2

/**
 * Identical two-level chain to TypeProbeChain2, only line-wrapped differently; the depth is what
 * matters here.
 */
object TypeProbeChain2Alt : Invoker {
    init {
        // Evaluated once, when the object is first loaded; the result is not kept.
        j_2.x(
                j_2.p(ValueMap::class.java, j_2.r(
                        j_2.p(ValueMap::class.java, EventMapperWrapper(1)), 2)))
    }

    override fun invoke(first: Any?, second: Any?) {
        throw j_2.i(first)
    }
}
