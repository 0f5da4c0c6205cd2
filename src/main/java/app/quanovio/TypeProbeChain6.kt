package app.quanovio

import de.Invoker
import kotlin.jvm.internal.j_2

/**
 * Six ValueMap levels deep, the deepest probe; numbers 2 through 6 must rise from inner to outer.
 */
object TypeProbeChain6 : Invoker {
    init {
        // Evaluated once, when the object is first loaded; the result is not kept.
        j_2.x(
                j_2.p(ValueMap::class.java, j_2.r(j_2.p(ValueMap::class.java, j_2.r(j_2.p(ValueMap::class.java, j_2.r(
                        j_2.p(ValueMap::class.java, j_2.r(j_2.p(ValueMap::class.java, j_2.r(j_2.p(
                        ValueMap::class.java, EventMapperWrapper(1)), 2)), 3)), 4)), 5)), 6)))
    }

    override fun invoke(first: Any?, second: Any?) {
        throw j_2.i(first)
    }
}
