/*
 * Wraps another DataSource and decrypts its bytes in place with AES-CTR as they are read. open
 * opens upstream first, then builds a fresh AesCtrCipher keyed at dataSpec.position, so reads that
 * start mid-stream line up with the keystream. read must follow open because it dereferences the
 * cipher. close drops the cipher before closing upstream.
 */
package app.encryption

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import java.io.IOException
import javax.crypto.Cipher

@UnstableApi
internal class EncryptedDataSource(
    secretKey: ByteArray,
    iv: ByteArray,
    upstream: DataSource,
) : DataSource {
    private val secretKey: ByteArray
    private val iv: ByteArray
    private var cipher: AesCtrCipher? = null
    private val upstream: DataSource

    override fun addTransferListener(transferListener: TransferListener) {
        // Transfer listeners are not forwarded to the upstream source.
    }

    override fun getUri(): Uri? = upstream.uri

    override fun open(dataSpec: DataSpec): Long {
        val read = upstream.open(dataSpec)
        // For position 20 with a 16-byte block, the cipher starts from counter nonce + 1 and
        // discards 4 keystream bytes.
        cipher = AesCtrCipher(Cipher.DECRYPT_MODE, secretKey, iv, dataSpec.position)
        return read
    }

    @Throws(IOException::class)
    override fun read(data: ByteArray, offset: Int, readLength: Int): Int {
        // Returns early without calling upstream when nothing is requested.
        if (readLength == 0) {
            return 0
        }
        val read = upstream.read(data, offset, readLength)
        if (read == C.RESULT_END_OF_INPUT) {
            return C.RESULT_END_OF_INPUT
        }
        // Only the bytes actually returned are decrypted, so the cipher's position stays in step
        // with the stream.
        cipher!!.processInPlace(data, offset, read)
        return read
    }

    @Throws(IOException::class)
    override fun close() {
        cipher = null
        upstream.close()
    }

    init {
        this.secretKey = secretKey
        this.iv = iv
        this.upstream = upstream
    }
}
