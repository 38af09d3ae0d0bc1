/*
 * Encrypts and decrypts strings with an AES key held in the Android Keystore under one alias,
 * using AES/GCM with no padding. The keystore is opened lazily. Each call builds a fresh Cipher
 * and fetches the key, generating it the first time it is missing. On encryption the cipher
 * chooses the IV, which is returned with the ciphertext. Decryption needs that same IV and a
 * 128-bit tag length. Any exception in either operation is rethrown as EncryptionException or
 * DecryptionException.
 */
package credentials

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties.BLOCK_MODE_GCM
import android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE
import android.security.keystore.KeyProperties.KEY_ALGORITHM_AES
import android.security.keystore.KeyProperties.PURPOSE_DECRYPT
import android.security.keystore.KeyProperties.PURPOSE_ENCRYPT
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

@Suppress("TooGenericExceptionCaught")
class EncryptionUtil {

    private val keyStore: KeyStore by lazy {
        openKeyStore()
    }

    fun encrypt(value: String): EncryptedBytes =
        runCatching { value.encrypt() }.getOrElse { throw EncryptionException(it) }

    fun decrypt(encrypted: EncryptedBytes): String =
        runCatching { encrypted.decrypt() }.getOrElse { throw DecryptionException(it) }

    @JvmName("encryptValue")
    private fun String.encrypt(): EncryptedBytes =
        createEncryptCipher().run {
            // Kotlin's toByteArray uses UTF-8. The iv read next is the one the cipher generated
            // during init.
            val encryptedBytes = doFinal(this@encrypt.toByteArray())
            packEncryptedBytes(encryptedBytes, iv)
        }

    @JvmName("decryptValue")
    private fun EncryptedBytes.decrypt() =
        String(createDecryptCipher(iv).doFinal(data))

    private fun packEncryptedBytes(data: ByteArray, iv: ByteArray) = EncryptedBytes(iv, data)

    private fun openKeyStore(): KeyStore = with(KeyStore.getInstance(ANDROID_KEY_STORE)) {
        // A KeyStore must be loaded before use; the Android Keystore needs no input stream.
        load(null)
        this
    }

    private fun loadKey(): SecretKey? {
        // Null when the alias is absent or its entry is not a secret key.
        return (keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry)?.secretKey
    }

    private fun getOrCreateKey(): SecretKey {
        // If the stored key is gone, a new one is generated, and data encrypted under the old key
        // no longer decrypts.
        return loadKey() ?: generateKey()
    }

    private fun createEncryptCipher(): Cipher =
        Cipher.getInstance(ENCRYPT_ALGORITHM).apply {
            init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        }

    private fun createDecryptCipher(iv: ByteArray): Cipher =
        Cipher.getInstance(ENCRYPT_ALGORITHM).apply {
            // 128 is the tag length in bits and must match the tag produced at encryption.
            init(Cipher.DECRYPT_MODE, getOrCreateKey(), GCMParameterSpec(128, iv))
        }

    private fun generateKey(): SecretKey =
        KeyGenerator.getInstance(KEY_ALGORITHM_AES, ANDROID_KEY_STORE).apply {
            // Generating through the keystore provider stores the key under KEY_ALIAS, so later
            // loadKey calls find it.
            init(createKeySpec())
        }.generateKey()

    private fun createKeySpec(): KeyGenParameterSpec =
        KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            PURPOSE_ENCRYPT or PURPOSE_DECRYPT
        )
            .setBlockModes(BLOCK_MODE_GCM)
            .setEncryptionPaddings(ENCRYPTION_PADDING_NONE)
            .build()

    @Suppress("CompanionObjectInExtension")
    private companion object EncryptionUtilDefaults {
        private const val KEY_ALIAS = "FENRENEX"
        private const val ENCRYPT_ALGORITHM = "AES/GCM/NoPadding"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
