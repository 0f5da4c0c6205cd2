package app.quanovio

import de.Invoker
import kotlin.jvm.internal.j_2

/**
 * Same pattern as the other probes, two ValueMap levels deep: EventMapperWrapper(1) wrapped, then
 * level 2.
 */
object TypeProbeChain2 : Invoker {
    init {
        // Evaluated once, when the object is first loaded; the result is not kept.
        j_2.x(
                j_2.p(ValueMap::class.java, j_2.r(j_2.p(ValueMap::class.java, EventMapperWrapper(1)), 2)))
    }

    override fun invoke(first: Any?, second: Any?) {
        throw j_2.i(first)
    }
}
