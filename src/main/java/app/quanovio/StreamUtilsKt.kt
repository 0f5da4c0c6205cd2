/*
 * Reads the whole stream in chunks of DEFAULT_BUFFER_SIZE bytes until read returns -1, then
 * returns the bytes as one array. The output buffer starts at the larger of that size and
 * available().
 */
package app.quanovio

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.max

@Throws(IOException::class)
fun FileInputStream.readBytes(): ByteArray {
    val buffer = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, available()))
    val data = ByteArray(DEFAULT_BUFFER_SIZE)
    var numberOfBytesRead = read(data)
    while (numberOfBytesRead >= 0) {
        buffer.write(data, 0, numberOfBytesRead)
        numberOfBytesRead = read(data)
    }
    return buffer.toByteArray()
}
