/*
 * Decrypts Base64 text made with AES in CBC mode. The public decrypt hashes the password into a
 * key, splits the decoded bytes into a 16-byte IV and the ciphertext, then hands both to the
 * private overload, which runs the cipher.
 */
package com.fenrenex.app.util

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESDecrypt {

    private val AES_MODE = "AES/CBC/PKCS7Padding"
    private val HASH_ALGORITHM = "SHA-256"
    private val CHARSET = Charset.forName("UTF-8")

    /**
     * A single SHA-256 pass over the UTF-8 password gives 32 bytes, so the key is always a 256-bit
     * AES key.
     */
    private fun generateKey(password: String): SecretKeySpec {
        val digest = MessageDigest.getInstance(HASH_ALGORITHM)
        val bytes = password.toByteArray(CHARSET)
        digest.update(bytes, 0, bytes.size)

        return SecretKeySpec(digest.digest(), "AES")
    }

    fun decrypt(password: String, decodedCipherText: String): String {
        try {
            val key = generateKey(password)
            // Decoded input shorter than 16 bytes makes copyOfRange throw. Only
            // UnsupportedEncodingException is rewrapped below, so other failures reach the caller
            // unchanged.
            val cipherTextBytes = Base64.decode(decodedCipherText, Base64.NO_WRAP)
            // The first 16 bytes are the IV, the rest is the cipher text
            val decrypted = decrypt(key, cipherTextBytes.copyOfRange(0, 16), cipherTextBytes.copyOfRange(16, cipherTextBytes.size))
            return String(decrypted, CHARSET)
        } catch (e: UnsupportedEncodingException) {
            throw GeneralSecurityException(e)
        }
    }

    @Throws(GeneralSecurityException::class)
    private fun decrypt(key: SecretKeySpec, iv: ByteArray, decodedCipherText: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AES_MODE)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        return cipher.doFinal(decodedCipherText)
    }
}
