/*
 * Object whose init registers an eight-level ProtoTag property chain with EncoderSupport on first
 * access; its encode never writes output.
 */
package app.quanovio

import encoding.ValueEncoder
import kotlin.jvm.internal.EncoderSupport

object PropertyChainQ2 : ValueEncoder {
    /**
     * Read inside out, withProperty wraps ProtoTagValue(1), then each withTag adds the next number
     * from 2 to 8, with a new withProperty around each.
     */
    init {
        // Nested properties tagged 1 to 8.
        EncoderSupport.register(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java,
            EncoderSupport.withTag(EncoderSupport.withProperty(ProtoTag::class.java, ProtoTagValue(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)))
    }

    /**
     * Any value, null included, ends in the thrown encodingFailure.
     */
    override fun encode(value: Any?, context: Any?) {
        throw EncoderSupport.encodingFailure(value)
    }
}
