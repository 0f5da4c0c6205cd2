/*
 * Encodes a FormatValue by writing its format under one fixed field descriptor named "format".
 */
package app.quanovio

import encoding.EncodedField
import encoding.EncoderContext
import encoding.ValueEncoder
import util.Maps
import java.io.IOException

internal object ProtoFormatEncoder : ValueEncoder {

    val formatDescriptor: EncodedField = EncodedField("format",
        Maps.immutableCopy(kotlin.jvm.internal.j_2.p(ValueMap::class.java, EventMapperWrapper(1))))

    @Throws(IOException::class)
    override fun encode(value: Any, context: Any) {
        // Both casts throw a ClassCastException when the caller passes other types.
        value as FormatValue
        val encoderContext = context as EncoderContext
        encoderContext.write(formatDescriptor, value.format)
    }
}
