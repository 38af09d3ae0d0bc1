/*
 * Chooses where a track's audio is read from. If the offline-listening flag is on and a download
 * exists, it reads the local file through AES decryption. Otherwise it reads from the network with
 * a bearer token and client-details headers. Lossless quality is fetched as one progressive file
 * through a decrypting data source, and other qualities as HLS over OkHttp. The result pairs the
 * MediaSource with a remote flag, which LocalPlayer uses to report its audio source.
 */
package com.fenrenex.app.core.player.local

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource.RequestProperties
import com.google.gson.Gson
import app.downloads.downloadedTrackUri
import app.downloads.urlParameter
import app.player.DownloadController
import com.fenrenex.models.database.DatabaseDownloadedTrack
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.core.env.Environment
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.crypto.AesCipherDataSource
import com.fenrenex.app.core.player.crypto.getEncryptionKey
import com.fenrenex.app.core.player.crypto.getInitializationVector
import com.fenrenex.app.core.player.crypto.FenrenexDecryptionDataSource
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.core.player.settings.getTrackUrl
import com.fenrenex.app.core.utils.ClientUtil
import com.fenrenex.app.features.account.auth.AccountHandler

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitFirst

import okhttp3.OkHttpClient

/** Resolves the [MediaSource] of a requested [PlaybackTrack]. Currently takes downloads into account.
 */
@Singleton
class ResolveTrackSource @Inject internal constructor(
    @AppContext private val context: Context,
    private val featureFlags: FeatureFlagsRepository,
    private val accountHandler: AccountHandler,
    private val downloadsRepository: DownloadController,
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val environment: Environment
) {
	/**
	 * Runs on the main dispatcher and suspends until the first feature-flag emission arrives. On
	 * the remote path it also waits for the first access token. awaitFirst throws if an observable
	 * completes without emitting, and the exception reaches the caller.
	 */
	suspend fun get(track: PlaybackTrack, streamQuality: StreamQuality): TrackSource = withContext(Dispatchers.Main) {
		val flags = featureFlags.get().awaitFirst()

		if (flags.isOfflineListeningOn) {
			// The cast throws ClassCastException if the controller returns a non-null object of
			// another type.
			val downloadedTrack = downloadsRepository.getDownloadedTrack(track.id) as DatabaseDownloadedTrack?

			if (downloadedTrack != null) {
				val localTrack = getLocalMediaSource(downloadedTrack)
				return@withContext TrackSource(localTrack, false)
			}
		}

		// The token and headers are fetched only when no local download is used.
		val properties = getRequestProperties()
		val remoteTrack = getRemoteMediaSource(track, streamQuality, properties)

		return@withContext TrackSource(remoteTrack, true)
	}

	private suspend fun getRequestProperties(): RequestProperties {
		val jwt = accountHandler.getAccessTokenObservable().awaitFirst()
		val properties = RequestProperties()
		properties["Authorization"] = "Bearer $jwt"
		properties["X-Client-Details"] = ClientUtil.getInfo()

		return properties
	}

	private fun getLocalMediaSource(track: DatabaseDownloadedTrack): MediaSource {
		// The download's urlParameter serves as the combined key-and-IV string for decryption.
		val dataSource = makeLocalDecryptionDataSource(track.urlParameter)

		return ProgressiveMediaSource.Factory(dataSource, DefaultExtractorsFactory()).createMediaSource(track.downloadedTrackUri(context))
	}

	private fun makeLocalDecryptionDataSource(encryptionKeyAndIv: String): DataSource.Factory {
		val encryptionKey = getEncryptionKey(encryptionKeyAndIv, "MEDIA_KEY_PLACEHOLDER")
		val initializationVector = getInitializationVector(encryptionKeyAndIv)
		// Reads the raw file bytes and decrypts them with the given key and IV.
		val aesDataSource = AesCipherDataSource(encryptionKey, initializationVector, FileDataSource())

		// Every createDataSource call returns the same decrypting instance.
		return object: DataSource.Factory {
			override fun createDataSource(): DataSource = aesDataSource
		}
	}

	private fun getRemoteMediaSource(track: PlaybackTrack, streamQuality: StreamQuality, requestProperties: RequestProperties): MediaSource {
		// The URL depends on quality and environment. Lossless points at a single file, other
		// qualities at an HLS manifest.
		val trackUrl = streamQuality.getTrackUrl(context, track.id, environment)

		return when(streamQuality) {
			StreamQuality.Lossless -> {
				val dataSource = makeHttpDecryptionDataSource(requestProperties)
				ProgressiveMediaSource.Factory(dataSource, DefaultExtractorsFactory()).createMediaSource(Uri.parse(trackUrl))
			}
			else -> {
				val dataSource = makeOkHttpDataSourceFactory(requestProperties)
				val hlsManifestUrl = Uri.parse(trackUrl)

				// Segments listed in the manifest are fetched through the same factory, so they
				// carry the same headers.
				HlsMediaSource.Factory(dataSource).createMediaSource(hlsManifestUrl)
			}
		}
	}

	private fun makeOkHttpDataSourceFactory(requestProperties: RequestProperties): OkHttpDataSourceFactory {
		val dataSourceFactory = OkHttpDataSourceFactory(okHttpClient, null)
		// Copies a snapshot of the headers into the defaults sent with every request from this
		// factory.
		dataSourceFactory.defaultRequestProperties.set(requestProperties.snapshot)

		return dataSourceFactory
	}

	private fun makeHttpDecryptionDataSource(requestProperties: RequestProperties): DataSource.Factory {
		// A single HTTP data source, carrying the auth headers, is wrapped by the decrypting
		// source.
		val remoteDataSource = makeOkHttpDataSourceFactory(requestProperties).createDataSource()
		val encryptedDataSource = FenrenexDecryptionDataSource(
		 remoteDataSource,
		 gson,
		 okHttpClient
		)

		// The headers are set on the decrypting source as well as on the HTTP source beneath it.
		encryptedDataSource.defaultRequestProperties.set(requestProperties.snapshot)

		// Like the local factory, this returns one shared instance on every call.
		return object : DataSource.Factory {
			override fun createDataSource(): DataSource = encryptedDataSource
		}
	}
}
