package app.encryption

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * sha-256 on a UTF-8 string. Returns a hex-encoded string representation of the digest result.
 */
private fun sha256Hex(plain: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest(plain.toByteArray(Charsets.UTF_8))
    return hash.toHex()
}

/**
 * Returns a new byte array that is the big-endian counter, offset by the passed position
 * divided by the blockSize.
 */
fun computeCounter(nonce: ByteArray, position: Long, blockSize: Int): ByteArray {
    // The nonce is read as unsigned big-endian, so a set high bit never makes the base negative.
    val base = BigInteger(1, nonce)
    val blockIndex = position / blockSize.toLong()
    val offset = blockIndex.toBigInteger()
    return base.add(offset).toByteArray()
}

/**
 * Return a new array whose content consists of the hex-encoded sha256 of the first part of
 * keyAndIv concatenated with the clientSecret, and truncated to its first 16 bytes.
 *
 * @param keyAndIv an unencrypted key + iv
 * @param clientSecret the client secret
 * @return AES key
 */
fun deriveKey(keyAndIv: String, clientSecret: String): ByteArray {
    // Only the text before the first space feeds the hash.
    val split = keyAndIv.split(" ")
    val hashHex = sha256Hex(split[0] + clientSecret)
    // 16 hex characters encode as 16 UTF-8 bytes, giving an AES-128 key.
    val truncated = hashHex.substring(0, 16)
    return truncated.toByteArray(StandardCharsets.UTF_8)
}

/**
 * Return a new array whose content is the UTF-8 encoded iv, the second space-separated part
 * of keyAndIv.
 *
 * @param keyAndIv an unencrypted key + iv
 */
fun deriveIv(keyAndIv: String): ByteArray {
    // Throws IndexOutOfBoundsException if keyAndIv contains no space.
    val iv = keyAndIv.split(" ")[1]
    return iv.toByteArray(StandardCharsets.UTF_8)
}

fun ByteArray.toHex(): String {
    // Each byte becomes two lowercase hex digits, so a SHA-256 digest gives 64 characters.
    return joinToString(separator = "") { String.format("%02x", it) }
}
