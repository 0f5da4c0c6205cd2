/*
 * Registers one ProtoTag property holding ProtoTagValue(1) when the object is first accessed;
 * encode always throws encodingFailure for its value.
 */
package app.quanovio

import encoding.ValueEncoder
import kotlin.jvm.internal.EncoderSupport

object PropertyChainP9 : ValueEncoder {
    init {
        // A single property tagged 1.
        EncoderSupport.register(EncoderSupport.withProperty(ProtoTag::class.java, ProtoTagValue(1)))
    }

    override fun encode(value: Any?, context: Any?) {
        throw EncoderSupport.encodingFailure(value)
    }
}
