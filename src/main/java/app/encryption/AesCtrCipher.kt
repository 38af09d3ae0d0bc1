package app.encryption

import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.ShortBufferException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CTR/NoPadding cipher wrapper ensuring valid counter updates.
 */
@UnstableApi
internal class AesCtrCipher(opmode: Int, secretKey: ByteArray, nonce: ByteArray, position: Long) {
    private val cipher: Cipher
    private val blockSize: Int
    private val inputBlock: ByteArray
    private val keystream: ByteArray
    /**
     * Count of unused keystream bytes at the end of keystream, left over from the last partial
     * block.
     */
    private var remaining = 0

    /**
     * Utility class to ensure we use the correct cipher, block size, padding scheme, and
     * counter/IV setup throughout.
     *
     * @param opmode corresponds to Cipher.DECRYPT_MODE or Cipher.ENCRYPT_MODE
     * @param secretKey the AES secret key
     * @param nonce the base counter (before incrementing by position / blockSize)
     * @param position the number of bytes into the stream we should seek ahead
     */
    init {
        try {
            // We are using the "CTR" AES variant, which doesn't require us
            // to do explicit padding, allowing a valid value for
            // Cipher.getOutputSize(updateSize, isLastBlockOfStream=false)
            cipher = Cipher.getInstance("AES/CTR/NoPadding")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException(e)
        }
        blockSize = cipher.blockSize
        // Allocate all the scratch space we expect to need at this point to avoid
        // future runtime allocations
        inputBlock = ByteArray(blockSize)
        keystream = ByteArray(blockSize)
        try {
            // Example: position 100 with a 16-byte block gives counter nonce + 6 and offset 4, so
            // 4 keystream bytes are discarded below.
            val offset = (position % blockSize).toInt()
            val counter = computeCounter(nonce, position, blockSize)
            val algorithm = cipher.algorithm
            // The key spec uses only the name before the first "/", here "AES".
            val algorithmParts =
                algorithm.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            cipher.init(
                opmode,
                SecretKeySpec(secretKey, algorithmParts[0]),
                IvParameterSpec(counter)
            )
            // If it so happens that the position we want happens to fall in
            // the middle of a block, we basically want to put the outputs
            // from that block into the discard queue.
            if (offset != 0) {
                // Processing zeros moves the cipher past offset bytes of the block and leaves the
                // rest of that block in keystream.
                val zeros = ByteArray(offset)
                processInPlace(zeros, 0, zeros.size)
            }
        } catch (e: InvalidKeyException) {
            throw RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Utility wrapper for cipher.update() that converts the ShortBufferException to
     * RuntimeException.
     */
    private fun updateCipher(
        input: ByteArray,
        inOffset: Int,
        len: Int,
        output: ByteArray,
        outOffset: Int
    ): Int {
        try {
            return cipher.update(input, inOffset, len, output, outOffset)
        } catch (e: ShortBufferException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Basic functionality very similar to cipher.update(). Data ready for output are copied into
     * the output byte[] starting at outOffset.
     */
    fun process(
        input: ByteArray,
        inOffset: Int,
        len: Int,
        output: ByteArray,
        outOffset: Int
    ) {
        var tmpInOffset = inOffset
        var tmpRemLen = len
        var tmpOutOffset = outOffset
        // First spends keystream left over from a previous call, one XOR per byte.
        while (remaining > 0) {
            output[tmpOutOffset] =
                (input[tmpInOffset].toInt() xor keystream[keystream.size - remaining].toInt()).toByte()
            tmpOutOffset++
            tmpInOffset++
            remaining--
            tmpRemLen--
            if (tmpRemLen == 0) {
                return
            }
        }
        // The cipher may hold back a trailing partial block and return fewer bytes than it was
        // given.
        val uLen = updateCipher(input, tmpInOffset, tmpRemLen, output, tmpOutOffset)
        if (tmpRemLen == uLen) {
            // There are no partial blocks that need backfill, so we're finished.
            return
        }
        // Update had some left-over. Expecting it to be less than a blockSize.
        tmpRemLen -= uLen
        Assertions.checkState(tmpRemLen < blockSize)
        tmpOutOffset += uLen
        remaining = blockSize - tmpRemLen
        // Example: len 20 with 16 returned leaves 4 held bytes. Feeding 12 zeros completes the
        // block, so keystream[0..3] is the held output and keystream[4..15] stays as 12 remaining
        // bytes.
        Assertions.checkState(
            updateCipher(
                inputBlock,
                0,
                blockSize - tmpRemLen,
                keystream,
                0
            ) == blockSize
        )
        // The first tmpRemLen keystream bytes are the processed held input. The rest are pure
        // keystream because zeros were fed in.
        for (i in 0 until tmpRemLen) {
            output[tmpOutOffset++] = keystream[i]
        }
    }

    /**
     * Convenience wrapper to support the common case where the output output is just the input
     * byte[]
     */
    fun processInPlace(data: ByteArray, offset: Int, length: Int) {
        process(data, offset, length, data, offset)
    }
}
