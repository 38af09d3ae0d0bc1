/*
 * Wraps an upstream DataSource and decrypts each chunk in place as it is read. Calls must go open,
 * read, close: open creates the cipher that read needs, and close drops it again.
 */
package com.fenrenex.app.player.crypto

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener

import javax.crypto.Cipher

class AesCipherDataSource(
        private val secretKey: ByteArray,
        private val iv: ByteArray,
        private val upstream: DataSource
) : DataSource {

    private var cipher: AesFlushingCipher? = null

    override fun open(dataSpec: DataSpec): Long {
        val dataLength = upstream.open(dataSpec)
        // Built only after upstream opens, so a failed open leaves no cipher; the absolute stream
        // position lets decryption start at the request's offset rather than at byte 0.
        cipher = AesFlushingCipher(Cipher.DECRYPT_MODE, secretKey, iv, dataSpec.absoluteStreamPosition)
        return dataLength
    }

    override fun read(data: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) {
            return 0
        }

        val read = upstream.read(data, offset, readLength)
        // End of input is passed through before the cipher is touched.
        if (read == C.RESULT_END_OF_INPUT) {
            return C.RESULT_END_OF_INPUT
        }
        // Only the bytes upstream actually returned are decrypted, in the caller's buffer.
        cipher!!.updateInPlace(data, offset, read)
        return read
    }

    override fun close() {
        // A read after close fails here until open is called again.
        cipher = null
        upstream.close()
    }

    override fun getUri(): Uri? {
        return upstream.uri
    }

    override fun addTransferListener(transferListener: TransferListener) {}
}
