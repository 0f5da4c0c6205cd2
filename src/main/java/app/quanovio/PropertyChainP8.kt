/*
 * Object whose init registers a three-level ProtoTag property chain with EncoderSupport on first
 * access; its encode never writes output.
 */
package app.quanovio

import encoding.ValueEncoder
import kotlin.jvm.internal.EncoderSupport

object PropertyChainP8 : ValueEncoder {
    init {
        // Nested properties tagged 1 to 3.
        EncoderSupport.register(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java, ProtoTagValue(1)), 2)), 3)))
    }

    /**
     * Throws whatever encodingFailure builds, for any value including null.
     */
    override fun encode(value: Any?, context: Any?) {
        throw EncoderSupport.encodingFailure(value)
    }
}
