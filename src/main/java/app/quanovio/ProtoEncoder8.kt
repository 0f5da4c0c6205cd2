/*
 * A ValueEncoder whose init, run on first access, hands j_2.x a five-level chain of j_2.p and
 * j_2.r calls over ValueMap.
 */
package app.quanovio

import encoding.ValueEncoder

internal object ProtoEncoder8 : ValueEncoder {
    init {
        kotlin.jvm.internal.j_2.x(kotlin.jvm.internal.j_2.p(ValueMap::class.java,
            kotlin.jvm.internal.j_2.r(kotlin.jvm.internal.j_2.p(ValueMap::class.java,
            kotlin.jvm.internal.j_2.r(kotlin.jvm.internal.j_2.p(ValueMap::class.java,
            kotlin.jvm.internal.j_2.r(kotlin.jvm.internal.j_2.p(ValueMap::class.java,
            kotlin.jvm.internal.j_2.r(kotlin.jvm.internal.j_2.p(ValueMap::class.java, EventMapperWrapper(1)), 2)), 3)), 4)), 5)))
    }

    /**
     * Throws whatever j_2.i builds from the value, so nothing is encoded.
     */
    override fun encode(value: Any, context: Any) {
        throw kotlin.jvm.internal.j_2.i(value)
    }
}
