/*
 * Object whose init registers a four-level ProtoTag property chain with EncoderSupport on first
 * access; its encode never writes output.
 */
package app.quanovio

import encoding.ValueEncoder
import kotlin.jvm.internal.EncoderSupport

object PropertyChainP3 : ValueEncoder {
    init {
        // Nested properties tagged 1 to 4.
        EncoderSupport.register(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java, ProtoTagValue(1)), 2)), 3)), 4)))
    }

    /**
     * Any value, null included, ends in the thrown encodingFailure.
     */
    override fun encode(value: Any?, context: Any?) {
        throw EncoderSupport.encodingFailure(value)
    }
}
