/*
 * Declares a contract for getting a database key as raw bytes and for a boolean key check; the
 * declared exceptions cover key store, certificate, key, padding and cipher errors.
 */
package com.talsatro.perfectgym.db

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface DbKeyProvider {
    /**
     * Java callers must catch or declare these checked exceptions because of this list; Kotlin
     * callers are not forced to handle them.
     */
    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, CertificateException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    fun getOrCreateKey(): ByteArray
    fun hasKey(): Boolean
}
