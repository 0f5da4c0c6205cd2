/*
 * A ValueEncoder whose init hands j_2.x one j_2.p call over ValueMap, and whose encode always
 * throws.
 */
package app.quanovio

import encoding.ValueEncoder

internal object ProtoEncoder4 : ValueEncoder {
    init {
        kotlin.jvm.internal.j_2.x(kotlin.jvm.internal.j_2.p(ValueMap::class.java, EventMapperWrapper(1)))
    }

    override fun encode(value: Any, context: Any) {
        throw kotlin.jvm.internal.j_2.i(value)
    }
}
