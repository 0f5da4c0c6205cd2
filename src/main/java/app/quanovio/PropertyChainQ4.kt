/*
 * Registers a two-level ProtoTag property chain with EncoderSupport when the object is first
 * accessed; encode never writes output.
 */
package app.quanovio

import encoding.ValueEncoder
import kotlin.jvm.internal.EncoderSupport

object PropertyChainQ4 : ValueEncoder {
    init {
        // Nested properties tagged 1 to 2.
        EncoderSupport.register(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java, ProtoTagValue(1)), 2)))
    }

    /**
     * Every value, null included, ends in the thrown encodingFailure.
     */
    override fun encode(value: Any?, context: Any?) {
        throw EncoderSupport.encodingFailure(value)
    }
}
