/*
 * Plays encrypted audio through ExoPlayer's HttpDataSource interface. On open it sends a GET to
 * the spec's URI and parses the JSON body with Gson into a UrlResponse to get the audio URL. It
 * then sends a HEAD to that URL and derives an AES key and IV from a response header. It wraps the
 * upstream source in an AesCipherDataSource and opens it on a copy of the spec that points at the
 * audio URL; read and close then go to that cipher source, so open must come first. Headers set
 * through the request-property methods are copied onto both API requests.
 */
package com.fenrenex.app.player.crypto

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

class FenrenexDecryptionDataSource(
        private val upstream: DataSource,
        private val gson: Gson,
        private val callFactory: Call.Factory
) : HttpDataSource {

    /**
     * Holds the last resolved spec, API response, audio URL and cipher source; it is null until
     * the first open succeeds.
     */
    private var cipherInformation: CipherInformation? = null

    val defaultRequestProperties = HttpDataSource.RequestProperties()

    override fun addTransferListener(transferListener: TransferListener) = Unit

    override fun setRequestProperty(name: String, value: String) = defaultRequestProperties.set(name, value)

    override fun clearRequestProperty(name: String) = defaultRequestProperties.remove(name)

    override fun clearAllRequestProperties() = defaultRequestProperties.clear()

    override fun open(dataSpec: DataSpec): Long {
        try {
            // A new resolve, with both network calls, happens only when the incoming spec is not
            // equal to the cached one.
            if (cipherInformation?.dataSpec != dataSpec) {
                cipherInformation = obtainCipherInformation(dataSpec)
            }

            val (_, _, audioUrl, aesCipherDataSource) = cipherInformation!!
            // Keeps the caller's post body, positions, length, key and flags and swaps only the
            // URI, so the requested range applies to the audio URL.
            val audioDataSpec = DataSpec(Uri.parse(audioUrl),
                    dataSpec.postBody,
                    dataSpec.absoluteStreamPosition,
                    dataSpec.position,
                    dataSpec.length,
                    dataSpec.key,
                    dataSpec.flags)
            return aesCipherDataSource.open(audioDataSpec)

        } catch (e: IOException) {
            // Any IOException from the API calls or the cipher source is rethrown as an open-type
            // HttpDataSourceException that carries the caller's spec.
            throw HttpDataSource.HttpDataSourceException("Unable to connect to ${dataSpec.uri}", e, dataSpec,
                    HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        }
    }

    /**
     * Reports the URL of the API GET request, not the audio URL that is actually read.
     */
    override fun getUri(): Uri? = cipherInformation?.response?.let { Uri.parse(it.request().url().toString()) }

    override fun getResponseHeaders(): MutableMap<String, MutableList<String>>? {
        return cipherInformation?.response?.headers()?.toMultimap()
    }

    override fun close() {
        cipherInformation?.aesCipherDataSource?.close()
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        return cipherInformation!!.aesCipherDataSource.read(buffer, offset, readLength)
    }

    private fun obtainCipherInformation(dataSpec: DataSpec): CipherInformation {
        // Resolve the audio URL through the API
        val fenrenexUrl = dataSpec.uri.toString()
        val getUrlResponse = httpGet(fenrenexUrl)
        // The failed response is closed before throwing so its connection is released.
        if (!getUrlResponse.isSuccessful) {
            getUrlResponse.close()
            throw IOException("Unexpected response code ${getUrlResponse.code()}")
        }
        // Parse errors become IOException so open wraps them, and a null parse result or null url
        // field ends in the missing-url error.
        val url = try {
            gson.fromJson<UrlResponse>(getUrlResponse.body()!!.string(), UrlResponse::class.java)?.url
        } catch (e: JsonParseException) {
            throw IOException(e)
        } ?: throw IOException("Missing url in response")
        // Read metadata
        val metadataResponse = httpHead(url)
        val keyAndIv: String = metadataResponse.header("x-x")
                ?: throw IOException("Missing metadata header, response code ${metadataResponse.code()}")
        val secretKeyString = "SECRET_KEY_PART_PLACEHOLDER"
        val key = keyAndIv.getEncryptionKey(secretKeyString)
        val iv = keyAndIv.getInitializationVector()
        // Create cipher data source
        val cipherDataSource = AesCipherDataSource(key, iv, upstream)
        return CipherInformation(dataSpec,
                getUrlResponse,
                url,
                cipherDataSource)
    }

    private fun httpGet(url: String): Response {
        val requestBuilder = makeRequestBuilder(url)
        return callFactory.newCall(requestBuilder.get().build()).execute()
    }

    private fun httpHead(url: String): Response {
        val requestBuilder = makeRequestBuilder(url)
        return callFactory.newCall(requestBuilder.head().build()).execute()
    }

    private fun makeRequestBuilder(url: String): Request.Builder {
        val httpUrl = HttpUrl.parse(url)
        // Each stored request property is set as a header, replacing any earlier value with the
        // same name.
        return Request.Builder().url(httpUrl).also { requestBuilder: Request.Builder ->
            for ((key, value) in defaultRequestProperties.snapshot) {
                requestBuilder.header(key, value)
            }
        }
    }
}
