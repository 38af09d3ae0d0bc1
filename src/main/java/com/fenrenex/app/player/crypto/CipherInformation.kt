/*
 * Bundles the data spec, HTTP response, audio URL and decrypting data source as one value.
 */
package com.fenrenex.app.player.crypto

import com.google.android.exoplayer2.upstream.DataSpec

import okhttp3.Response

data class CipherInformation(
        val dataSpec: DataSpec,
        val response: Response,
        val audioUrl: String,
        val aesCipherDataSource: AesCipherDataSource
)
