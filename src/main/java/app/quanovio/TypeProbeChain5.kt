package app.quanovio

import de.Invoker
import kotlin.jvm.internal.j_2

/**
 * Five ValueMap levels deep, numbered 1 to 5 outward from EventMapperWrapper(1); evaluated once on
 * object load.
 */
object TypeProbeChain5 : Invoker {
    init {
        // Evaluated once, when the object is first loaded; the result is not kept.
        j_2.x(
                j_2.p(ValueMap::class.java, j_2.r(j_2.p(ValueMap::class.java, j_2.r(j_2.p(ValueMap::class.java, j_2.r(j_2.p(
                        ValueMap::class.java, j_2.r(j_2.p(ValueMap::class.java, EventMapperWrapper(1)), 2)), 3)), 4)), 5)))
    }

    override fun invoke(first: Any?, second: Any?) {
        throw j_2.i(first)
    }
}
