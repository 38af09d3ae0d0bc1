package app.di

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.database.dao.DownloadedTrackDao
import app.downloads.downloadedTrackUri
import app.downloads.urlParameter
import app.encryption.EncryptedDataSource
import app.encryption.deriveIv
import app.encryption.deriveKey
import okhttp3.HttpUrl.Companion.toHttpUrl
import javax.inject.Inject

/**
 * The two resolvers [TrackUrlResolver] builds media3 sources with: [trackResolver] plays a track's
 * downloaded copy (null when it has none), [sourceResolver] streams a track URL. Both files are
 * AES encrypted with the key and IV that the URL's "xx" parameter carries.
 */
class TrackSourceResolverProvider @Inject constructor(
    private val context: Context,
    private val downloadedTrackDao: DownloadedTrackDao
) {

    val trackResolver: suspend (String) -> TrackSource? = { trackId ->
        downloadedTrackDao.getTrackById(trackId)?.let { track ->
            TrackSource(createSource(FileDataSource(), track.urlParameter, track.downloadedTrackUri(context)), false)
        }
    }

    val sourceResolver = SourceResolver()

    inner class SourceResolver : RequestFactory {
        override fun create(url: String, headers: HttpDataSource.RequestProperties): TrackSource {
            val upstream = DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers.snapshot).createDataSource()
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
