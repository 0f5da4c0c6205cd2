package app.quanovio

import de.Invoker
import kotlin.jvm.internal.j_2

/**
 * Three ValueMap levels, numbered 2 and 3 outward from the innermost EventMapperWrapper(1) wrap.
 */
object TypeProbeChain3 : Invoker {
    init {
        // Evaluated once, when the object is first loaded; the result is not kept.
        j_2.x(
                j_2.p(ValueMap::class.java, j_2.r(j_2.p(ValueMap::class.java, j_2.r(j_2.p(ValueMap::class.java, EventMapperWrapper(1)), 2)), 3)))
    }

    override fun invoke(first: Any?, second: Any?) {
        throw j_2.i(first)
    }
}
