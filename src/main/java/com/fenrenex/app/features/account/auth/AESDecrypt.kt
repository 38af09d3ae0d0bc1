/*
 * Decrypts base64 text made with AES in CBC mode: the key is the SHA-256 digest of a password, the
 * first 16 decoded bytes are the IV, and the rest is the ciphertext. The public decrypt decodes
 * and splits the input, the private overload runs the cipher, and the resulting bytes are read as
 * UTF-8.
 */
package com.fenrenex.app.features.account.auth

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

class AESDecrypt {
    private val AES_MODE = "AES/CBC/PKCS7Padding"

    private val HASH_ALGORITHM = "SHA-256"
    private val CHARSET: Charset = Charsets.UTF_8

    /**
     * A SHA-256 digest is 32 bytes for any input, so every password yields a 256-bit AES key.
     */
    private fun generateKey(password: String): SecretKeySpec {
        val crypt = MessageDigest.getInstance(HASH_ALGORITHM)
        crypt.update(password.toByteArray(CHARSET), 0, password.toByteArray(CHARSET).size)
        return SecretKeySpec(crypt.digest(), "AES")
    }

    /**
     * Performs AES decryption with the AES/CBC/PKCS7Padding scheme
     *
     * @param password          the password from which to generate the secret key
     * @param decodedCipherText base64 encoded, encrypted message with the IV in its first 16 bytes
     * @return the decrypted message
     */
    fun decrypt(password: String, decodedCipherText: String): String  {
        try {
            val key = generateKey(password)
            // If fewer than 16 bytes are decoded, copyOfRange throws; a wrong key or bad padding
            // makes doFinal throw a security exception, which is not caught here.
            val decodedBytes = Base64.decode(decodedCipherText, Base64.NO_WRAP)
            val decryptedBytes =
                decrypt(key, decodedBytes.copyOfRange(0,16),
                        decodedBytes.copyOfRange(16,decodedBytes.size))
            return String(decryptedBytes, CHARSET)
        } catch (e: UnsupportedEncodingException) {
            throw GeneralSecurityException(e)
        }
    }

    private fun decrypt(
        key: SecretKeySpec,
        iv: ByteArray,
        decodedCipherText: ByteArray
    ): ByteArray {
        val cipher = Cipher.getInstance(AES_MODE)
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
        return cipher.doFinal(decodedCipherText)
    }
}
