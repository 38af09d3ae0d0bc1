/*
 * Pairs a GCM iv with its ciphertext. Equality and hashing compare both arrays by content, not by
 * reference.
 */
package credentials

@Suppress("ArrayInDataClass")
data class EncryptedBytes(val iv: ByteArray, val data: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            val that = other as? EncryptedBytes
            // A different type or a content mismatch in either array means not equal.
            if (that == null || !iv.contentEquals(that.iv) || !data.contentEquals(that.data)) {
                return false
            }
        }
        return true
    }

    /**
     * Combines the content hashes of both arrays, consistent with equals.
     */
    override fun hashCode(): Int = iv.contentHashCode() * 31 + data.contentHashCode()
}
