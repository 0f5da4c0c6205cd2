package app.quanovio

import de.Invoker
import kotlin.jvm.internal.j_2

/**
 * Single ValueMap level around EventMapperWrapper(1), the shallowest probe; no j_2.r numbering
 * applies.
 */
object TypeProbeChain1 : Invoker {
    init {
        // Evaluated once, when the object is first loaded; the result is not kept.
        j_2.x(
                j_2.p(ValueMap::class.java, EventMapperWrapper(1)))
    }

    override fun invoke(first: Any?, second: Any?) {
        throw j_2.i(first)
    }
}
