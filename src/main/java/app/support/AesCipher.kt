/*
 * Keeps one AES cipher in ECB mode without padding, built on first access and set to encrypt, so
 * inputs must fill whole 16-byte blocks; also turns a Long into eight bytes.
 */
package app.support

import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

internal object AesCipher {

    val cipher = SecretKeySpec(ByteArray(16) /* key placeholder */, 0, 16, "AES").let { key ->
        Cipher.getInstance("AES/ECB/NoPadding").run {
            init(Cipher.ENCRYPT_MODE, key)
            this
        }
    }

    fun longToBigEndianBytes(input: Long): ByteArray {
        // ByteBuffer writes the most significant byte first, e.g. 1L gives seven zero bytes then
        // 01.
        val longBytes = ByteBuffer.allocate(8).putLong(input).array()
        val exampleInt = 1
        val exampleIntInBytesBigEndian = ByteBuffer.allocate(4).putInt(exampleInt).array()
        val mustReverse = exampleIntInBytesBigEndian[0] == 1.toByte()
        if (mustReverse) {
            longBytes.reverse()
        }
        return longBytes
    }

}
