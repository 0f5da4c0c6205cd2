package app.timestamp

import fm.y_2
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Returns a reader for one extra field of a zip entry. For the Extended Timestamp field it stores
 * the modification, access and creation times, in milliseconds, in the given refs.
 */
fun extendedTimestampReader(
    source: y_2,
    modificationTime: Ref.ObjectRef<Long?>,
    accessTime: Ref.ObjectRef<Long?>,
    createTime: Ref.ObjectRef<Long?>
): (Int, Long) -> Unit = { headerId, dataSize ->
    // Extended Timestamp.
    if (headerId == 0x5455) {
        // The field needs at least its flags byte before anything can be read.
        if (dataSize < 1) throw IOException("bad zip: extended timestamp extra too short")
        val flags = source.readByte().toInt()
        val hasModificationTime = flags and 0x1 == 0x1
        val hasAccessTime = flags and 0x2 == 0x2
        val hasCreateTime = flags and 0x4 == 0x4
        // Each flag bit set adds one four-byte time, so all three give 1 + 12 = 13 bytes.
        var expectedDataSize = 1L
        if (hasModificationTime) expectedDataSize += 4
        if (hasAccessTime) expectedDataSize += 4
        if (hasCreateTime) expectedDataSize += 4
        // Checked before reading so a short field never reads past its own data into the next one.
        if (dataSize < expectedDataSize) throw IOException("bad zip: extended timestamp extra too short")

        // Times are stored in seconds; multiplying by 1000 gives milliseconds, so 1000 becomes
        // 1000000.
        if (hasModificationTime) modificationTime.element = source.n() * 1000L
        if (hasAccessTime) accessTime.element = source.n() * 1000L
        if (hasCreateTime) createTime.element = source.n() * 1000L
    }
}
