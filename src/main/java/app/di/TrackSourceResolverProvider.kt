package app.di

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.downloads.downloadedTrackUri
import app.downloads.urlParameter
import app.encryption.EncryptedDataSource
import app.encryption.deriveIv
import app.encryption.deriveKey
import app.player.DownloadController
import com.fenrenex.models.database.DatabaseDownloadedTrack
import credentials.EnvironmentSettings
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import javax.inject.Inject

/**
 * The two resolvers [TrackUrlResolver] builds media3 sources with: [trackResolver] plays a track's
 * downloaded copy (null when it has none, or when the download controller finds its file missing
 * or broken), [sourceResolver] streams a track URL through the app's [OkHttpClient]. Both files are
 * AES encrypted with the key and IV that the URL's "xx" parameter carries. [HttpClientModule]
 * builds it (UseCaseModule's trackSourceResolverProvider).
 */
class TrackSourceResolverProvider @Inject constructor(
    private val context: Context,
    private val downloadController: DownloadController,
    private val okHttpClient: OkHttpClient,
    private val environmentSettings: EnvironmentSettings
) {

    val trackResolver: suspend (String) -> TrackSource? = { trackId ->
        (downloadController.getDownloadedTrack(trackId) as DatabaseDownloadedTrack?)?.let { track ->
            TrackSource(createSource(FileDataSource(), track.urlParameter, track.downloadedTrackUri(context)), false)
        }
    }

    val sourceResolver = SourceResolver()

    inner class SourceResolver : RequestFactory {
        override fun create(url: String, headers: HttpDataSource.RequestProperties): TrackSource {
            val upstream = OkHttpDataSource.Factory(okHttpClient).setDefaultRequestProperties(headers.snapshot).createDataSource()
            val keyAndIv = checkNotNull(url.toHttpUrl().queryParameter("xx")).replace('-', ' ')
            return TrackSource(createSource(upstream, keyAndIv, Uri.parse(url)), true)
        }
    }

    private fun createSource(upstream: DataSource, keyAndIv: String, uri: Uri) =
        ProgressiveMediaSource.Factory {
            EncryptedDataSource(deriveKey(keyAndIv, MEDIA_KEY), deriveIv(keyAndIv), upstream)
        }.createMediaSource(MediaItem.fromUri(uri))

    private companion object {
        // The same secret the core player's ResolveTrackSource decrypts downloads with.
        const val MEDIA_KEY = "MEDIA_KEY_PLACEHOLDER"
    }
}
