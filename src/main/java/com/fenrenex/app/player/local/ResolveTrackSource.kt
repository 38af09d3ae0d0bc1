/*
 * Chooses how a track is played. It zips the finished downloads for the track, where an error
 * counts as none, with the feature flags, and maps each pair to one TrackSource. A download is
 * used only when one exists and offline listening is on; it gives a decrypted local file source
 * marked as not remote. Otherwise a remote source is built from the quality's track URL:
 * non-lossless quality streams as HLS over OkHttp, and lossless goes through the decrypting HTTP
 * source. Every HTTP source receives the caller's request properties as default headers.
 */
package com.fenrenex.app.player.local

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.gson.Gson
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.downloads.service.DownloadService
import com.fenrenex.app.downloads.service.TrackDownload
import com.fenrenex.app.featureflags.data.FeatureFlags
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.player.crypto.AesCipherDataSource
import com.fenrenex.app.player.crypto.FenrenexDecryptionDataSource
import com.fenrenex.app.player.crypto.getEncryptionKey
import com.fenrenex.app.player.crypto.getInitializationVector
import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.settings.StreamQuality
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import okhttp3.Call
import okhttp3.OkHttpClient
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResolveTrackSource @Inject constructor(
        private val downloadService: DownloadService,
        private val featureFlags: FeatureFlagsRepository,
        private val okHttpClient: OkHttpClient,
        private val gson: Gson,
        @AppContext private val context: Context
) {

    operator fun invoke(track: PlaybackTrack,
                        streamQuality: StreamQuality,
                        requestProperties: HttpDataSource.RequestProperties): Observable<TrackSource> =
            Observable.zip(
                    downloadService.getFinishedDownloadByTrackId(track.id).onErrorReturn { Timber.e(it); emptyList() },
                    featureFlags.get(),
                    BiFunction { downloads: List<TrackDownload>, featureFlag: FeatureFlags -> downloads to featureFlag })
                    .map {
                        val (finishedDownloads, featureFlag) = it
                        // Only the first finished download is used when several exist.
                        if (finishedDownloads.isNotEmpty() && featureFlag.isOfflineListeningOn()) {
                            TrackSource(getLocalMediaSource(finishedDownloads.first()), false)
                        } else {
                            TrackSource(getRemoteMediaSource(track, streamQuality, requestProperties), true)
                        }
                    }

    private fun getLocalMediaSource(trackDownload: TrackDownload): MediaSource {
        // The download's stored key-and-IV string goes through the same key and IV derivation used
        // for remote lossless streams, here over a plain file source.
        val decryptionDataSourceFactory = trackDownload.encryptionKeyAndIv.makeLocalDecryptionDataSource()
        return ProgressiveMediaSource.Factory(decryptionDataSourceFactory, DefaultExtractorsFactory()).createMediaSource(trackDownload.uri)
    }

    private fun String.makeLocalDecryptionDataSource(): DataSource.Factory {
        val secretEncryptionKeyPart = "SECRET_KEY_PART_PLACEHOLDER"
        val key = getEncryptionKey(secretEncryptionKeyPart)
        val iv = getInitializationVector()
        val aesCipherDataSource = AesCipherDataSource(key, iv, FileDataSource())
        // The factory returns the same AesCipherDataSource instance every time, so one instance
        // serves all reads for this media source.
        return object : DataSource.Factory {
            override fun createDataSource(): DataSource = aesCipherDataSource
        }
    }

    private fun getRemoteMediaSource(track: PlaybackTrack,
                                      streamQuality: StreamQuality,
                                      requestProperties: HttpDataSource.RequestProperties): MediaSource {

        val url = streamQuality.getTrackUrl(context, track.id)
        // Any quality other than Lossless yields an HlsMediaSource, so its URL must point to an
        // HLS playlist. Lossless uses a progressive source whose extractors detect the container.
        return if (streamQuality != StreamQuality.Lossless) {
            val dataSourceFactory = makeOkHttpDataSourceFactory(requestProperties)
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))
        } else {
            val decryptionDataSourceFactory = makeHttpDecryptionDataSource(requestProperties)
            ProgressiveMediaSource.Factory(decryptionDataSourceFactory, DefaultExtractorsFactory()).createMediaSource(Uri.parse(url))
        }
    }

    /**
     * Copies the headers into the factory so every OkHttp source it creates sends them.
     */
    private fun makeOkHttpDataSourceFactory(it: HttpDataSource.RequestProperties): OkHttpDataSourceFactory {
        return OkHttpDataSourceFactory(okHttpClient as Call.Factory, null).apply {
            defaultRequestProperties.set(it.snapshot)
        }
    }

    private fun makeHttpDecryptionDataSource(requestProperties: HttpDataSource.RequestProperties): DataSource.Factory {
        // The upstream source gets the same headers, so the audio fetch sends them as well as the
        // API calls made by the decrypting source.
        val dataSource = makeOkHttpDataSourceFactory(requestProperties).createDataSource()
        val decryptionDataSource = FenrenexDecryptionDataSource(dataSource, gson, okHttpClient as Call.Factory)
                .apply {
                    defaultRequestProperties.set(requestProperties.snapshot)
                }
        return object : DataSource.Factory {
            override fun createDataSource(): DataSource = decryptionDataSource
        }
    }
}
