package app.quanovio

import de.Invoker
import kotlin.jvm.internal.j_2

/**
 * Nests ValueMap wrappers four deep, levels numbered 1 to 4 around EventMapperWrapper(1); loading
 * the object runs this once.
 */
object TypeProbeChain4 : Invoker {
    init {
        // Evaluated once, when the object is first loaded; the result is not kept.
        j_2.x(
                j_2.p(ValueMap::class.java, j_2.r(j_2.p(ValueMap::class.java, j_2.r(j_2.p(ValueMap::class.java, j_2.r(
                        j_2.p(ValueMap::class.java, EventMapperWrapper(1)), 2)), 3)), 4)))
    }

    /**
     * Never returns normally; every call throws whatever j_2.i builds from first, and second is
     * ignored.
     */
    override fun invoke(first: Any?, second: Any?) {
        throw j_2.i(first)
    }
}
