package com.fenrenex.app.core.player.crypto

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

class FenrenexDecryptionDataSource(private val upstream: DataSource, private val gson: Gson, private val callFactory: Call.Factory) : HttpDataSource {
	val defaultRequestProperties = HttpDataSource.RequestProperties()
	private var cipherInformation: CipherInformation? = null

	override fun getResponseHeaders(): Map<String, List<String>> {
		return cipherInformation!!.response.headers
			.toMultimap()
	}

	override fun addTransferListener(transferListener: TransferListener) {
	}

	override fun getResponseCode(): Int {
		return 0
	}

	override fun setRequestProperty(name: String, value: String) {
		this.defaultRequestProperties[name] = value
	}

	override fun clearAllRequestProperties() {
		this.defaultRequestProperties.clear()
	}

	override fun clearRequestProperty(name: String) {
		this.defaultRequestProperties.remove(name)
	}

	override fun close() {
		cipherInformation?.aesCipherDataSource?.close()
	}

	override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
		return cipherInformation!!.aesCipherDataSource.read(buffer, offset, readLength)
	}

	override fun open(dataSpec: DataSpec): Long {
		try {
			if (cipherInformation == null || cipherInformation!!.dataSpec != dataSpec) {
				cipherInformation = obtainCipherInformation(dataSpec)
			}
			return cipherInformation!!.aesCipherDataSource.open(DataSpec(Uri.parse(cipherInformation!!.audioUrl), dataSpec.httpBody, dataSpec.absoluteStreamPosition, dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags))
		} catch (e: IOException) {
			throw HttpDataSource.HttpDataSourceException("Unable to connect to ${dataSpec.uri.toString()}", e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
		}

	}

	override fun getUri(): Uri? =
		if (cipherInformation?.response != null) Uri.parse(cipherInformation?.response?.request?.url.toString()) else null

	// Resolves the real audio URL, then derives key and IV from the crypto header of that URL.
	@Throws(IOException::class)
	private fun obtainCipherInformation(dataSpec: DataSpec): CipherInformation {
		val redirectResponse = httpGet(dataSpec.uri.toString())
		if (!redirectResponse.isSuccessful) throw IOException("Unexpected response code ${redirectResponse.code}")

		val urlResponse: UrlResponse? = try {
			gson.fromJson(redirectResponse.body!!.string(), UrlResponse::class.java)
		} catch (e: JsonParseException) {
			throw IOException(e)
		}
		val audioUrl: String = urlResponse?.url ?: throw IOException("Missing url in response")

		val head = httpHead(audioUrl)
		val keyId: String = head.header("x-x") ?: throw IOException("Missing metadata header, response code ${head.code}")

		val secretKey = getEncryptionKey(keyId, "MASTER_KEY_PLACEHOLDER")
		val iv = getInitializationVector(keyId)

		val aesCipherDataSource = AesCipherDataSource(secretKey, iv, upstream)
		return CipherInformation(dataSpec, redirectResponse, audioUrl, aesCipherDataSource)
	}

	@Throws(IOException::class)
	private fun httpGet(url: String): Response {
		val builder: Request.Builder = makeRequestBuilder(url)
		return callFactory.newCall(builder.get().build()).execute()
	}

	@Throws(IOException::class)
	private fun httpHead(url: String): Response {
		val builder: Request.Builder = makeRequestBuilder(url)
		return callFactory.newCall(builder.head().build()).execute()
	}

	private fun makeRequestBuilder(url: String): Request.Builder {
		val formatUrl = url.toHttpUrl()
		val builder: Request.Builder = Request.Builder().url(formatUrl)

		val headers = defaultRequestProperties.snapshot
		for ((key, value) in headers) {
			builder.header(key, value)
		}

		return builder
	}
}
