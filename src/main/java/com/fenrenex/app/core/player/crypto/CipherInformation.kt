package com.fenrenex.app.core.player.crypto

import com.google.android.exoplayer2.upstream.DataSpec
import okhttp3.Response

/**
 * Information relating to the current playing cipher.
 */
internal data class CipherInformation(
    val dataSpec: DataSpec,
    val response: Response,
    val audioUrl: String,
    val aesCipherDataSource: AesCipherDataSource
)
