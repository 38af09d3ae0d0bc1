package com.fenrenex.app.core.player.crypto

import android.net.Uri
import app.encryption.AesCtrCipher
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.IOException
import javax.crypto.Cipher

/**
 * A cipher data source that will take a streaming data chunk. The cipher will take the stream
 * position to track the current point in the encryption stream.
 *
 * @param secretKey The given encryption key as a byte array
 * @param iv The initialization vector that is within the cipher. this should not be re-used.
 * @param upstream The upstream data source to wrap.
 */
internal class AesCipherDataSource(
    private val secretKey: ByteArray,
    private val iv: ByteArray,
    private val upstream: DataSource
) : DataSource {

    private var cipher: AesCtrCipher? = null

    @Throws(IOException::class)
    override fun open(dataSpec: DataSpec): Long {
        val result = upstream.open(dataSpec)
        // Built only after upstream.open succeeds, from the absolute stream position, so each open
        // decrypts from the requested offset.
        cipher = AesCtrCipher(Cipher.DECRYPT_MODE, secretKey, iv, dataSpec.absoluteStreamPosition)
        return result
    }

    @Throws(IOException::class)
    override fun read(data: ByteArray, offset: Int, readLength: Int): Int {
        // A zero-length read returns 0 without touching upstream or the cipher.
        if (readLength == 0) return 0

        val bytesRead = upstream.read(data, offset, readLength)

        // End of input passes through before the cipher runs.
        if (bytesRead == -1) return -1

        // This is mutating the same array that gets passed in
        cipher!!.processInPlace(data, offset, bytesRead)

        return bytesRead
    }

    @Throws(IOException::class)
    override fun close() {
        // read() after close() throws on the null cipher until open() runs again.
        cipher = null
        upstream.close()
    }

    override fun getUri(): Uri? = upstream.uri
    override fun addTransferListener(transferListener: TransferListener) {}
}
