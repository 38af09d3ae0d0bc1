/*
 * Turns a space-separated key-and-IV string into AES key and IV bytes, and advances a counter
 * nonce so decryption can start mid-stream.
 */
@file:JvmName("CryptoUtilsKt")

package com.fenrenex.app.core.player.crypto

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest

internal fun getEncryptionKey(keyAndIv: String, clientSecret: String): ByteArray {
    val key = keyAndIv.split(" ")[0]
    // 16 hex characters, encoded as UTF-8, give a 16-byte key.
    return sha256HashString(key + clientSecret).substring(0, 16).toByteArray(Charset.forName("UTF-8"))
}

internal fun getInitializationVector(keyAndIv: String) =
    keyAndIv.split(" ")[1].toByteArray(Charset.forName("UTF-8"))

/**
 * Calculates the initialization vector at the given offset position.
 */
internal fun calculateInitializationVector(nonce: ByteArray, offset: Long, blockSize: Int): ByteArray {
    // Whole blocks only: offset 40 with block size 16 gives 2.
    val blockOffset = offset / blockSize
    val bigOffset = BigInteger.valueOf(blockOffset)
    return BigInteger(1, nonce).add(bigOffset).toByteArray()
}

private fun sha256HashString(input: String): String {
    val bytes = MessageDigest
        .getInstance("SHA-256")
        .digest(input.toByteArray())

    return bytes.toHexString()
}

internal fun ByteArray.toHexString(): String {
    return joinToString(separator = "") {
        // Each byte becomes two lowercase hex digits, so 32 digest bytes give 64 characters.
        String.format("%02x", it)
    }
}
