package com.fenrenex.app.player.crypto

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest

fun getInitializationVector(keyAndIv: String): ByteArray {
    // Input must be "key iv" separated by a space, or this throws.
    val iv: String = keyAndIv.split(" ")[1]

    return iv.toByteArray(Charset.forName("UTF-8"))
}

// The key is the first 16 hex characters of SHA-256 over the key part and the client secret.
fun getEncryptionKey(keyAndIv: String, clientSecret: String): ByteArray {
    val secretKey: String = keyAndIv.split(" ")[0]

    val hashedKey = sha256HashString(secretKey + clientSecret)
    // 16 hex characters become 16 ASCII bytes, which is a 128-bit key.
    return hashedKey
            .substring(0, 16)
            .toByteArray(Charset.forName("UTF-8"))
}

// Advances the nonce by the number of whole blocks before the given offset.
fun calculateInitializationVector(nonce: ByteArray, offset: Long, blockSize: Int): ByteArray {
    val nonceOffset: BigInteger = BigInteger.valueOf(offset / blockSize)
    // For example, offset 40 with block size 16 adds 2. The result can lose leading zero bytes or
    // gain a sign byte.
    return BigInteger(1, nonce).add(nonceOffset).toByteArray()
}

fun ByteArray.toHexString(): String =
        joinToString("") { "%02x".format(it) }


private fun sha256HashString(input: String): String =
    MessageDigest
        .getInstance("SHA-256")
        .digest(input.toByteArray())
        .toHexString()
