/*
 * Turns playback tracks into media sources, choosing between locally stored copies and streaming
 * URLs. The public entry resolveMediaSources checks the device's offline state and the
 * offline-listening feature flag. When both hold, only local sources are used. Otherwise
 * resolveTracks picks either pure streaming or local-first with a streaming fallback. Streaming
 * URLs come from one batched playbackApi call, each remote source gets its own auth and client
 * headers, and source creation runs on the main dispatcher.
 */
package app.di

import androidx.media3.datasource.HttpDataSource
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.util.BuildConfig
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.core.util.ClientUtil
import com.fenrenex.core.util.device.IsDeviceOfflineUseCase
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.downloads.TrackIds
import com.fenrenex.models.domain.player.PlaybackTrack
import credentials.CredentialManager
import featureflags.FeatureFlagsRepository
import errors.NetworkException
import playback.PlaybackApi
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext

class TrackUrlResolver(
    private val featureFlags: FeatureFlagsRepository,
    private val credentialStorage: CredentialManager,
    private val playbackApi: PlaybackApi,
    private val isDeviceOfflineUseCase: IsDeviceOfflineUseCase,
    private val deviceId: String,
    trackSourceResolverProvider: TrackSourceResolverProvider,
    private val dispatchers: CoroutinesDispatchers,
    private val buildConfigProvider: BuildConfigProvider
) {

    private val trackResolver = trackSourceResolverProvider.trackResolver
    private val sourceResolver = trackSourceResolverProvider.sourceResolver
    private val buildConfig: BuildConfig get() = buildConfigProvider.get()

    /**
     * Headers are rebuilt for each source, so each one reads the access token value current at its
     * creation.
     */
    private fun buildHeadersForAuthToken(): HttpDataSource.RequestProperties {
        val headersBuilder = HttpDataSource.RequestProperties()

        // build header with auth token
        with(headersBuilder) {
            set("Authorization", "Bearer ${credentialStorage.accessTokenStateFlow.value}")
            set("X-Client-Details", ClientUtil.getInfo(buildConfig.versionName, buildConfig.versionCode, buildConfig.buildType))
        }
        return headersBuilder
    }

    private suspend fun isOfflineListeningOn(): Boolean {
        // awaitFirst suspends until the repository's stream emits, so resolution waits on the
        // first feature flags document.
        val featureFlagsDocument = featureFlags.get().awaitFirst()
        return featureFlagsDocument.isOfflineListeningOn
    }

    private suspend fun resolveTracks(tracks: List<PlaybackTrack>, quality: StreamQuality): List<TrackSource> {

        return if (!isOfflineListeningOn()) {
            resolveSourcesAsync(tracks, quality)
        } else {
            resolveTracksWithFallback(tracks, quality)
        }
    }

    /**
     * Output order and length follow the API results, not the input list.
     */
    private suspend fun resolveSourcesAsync(tracks: List<PlaybackTrack>, quality: StreamQuality): List<TrackSource> = withContext(dispatchers.Main) {
        fetchTrackUrls(tracks, quality).map { (_, url) -> sourceResolver.create(url, buildHeadersForAuthToken()) }
    }

    private suspend fun fetchTrackUrls(tracks: List<PlaybackTrack>, quality: StreamQuality): List<DomainTrackWithUrl> {
        if (tracks.isEmpty()) {
            return emptyList()
        }

        val trackIds = TrackIds(tracks.map { it.id })
        val response = playbackApi.getDownloadUrls(quality.raw, "android-3", buildConfig.versionName, deviceId, trackIds)
        // Results with a null url are dropped, so the returned list can be shorter than the input.
        return response.results.mapNotNull { result -> result.url?.let { DomainTrackWithUrl(result.id, it) } }
    }

    private data class DomainTrackWithUrl(val trackId: String, val url: String)


    private suspend fun resolveTracksWithFallback(tracks: List<PlaybackTrack>, quality: StreamQuality): List<TrackSource> = withContext(dispatchers.Main) {
        // Try to find the tracks locally first
        val localSources = tracks.mapNotNull { trackResolver(it.id) }

        /**
         * Returns early only when every input track resolved locally; with 3 tracks of which 2 are
         * local, URLs are still fetched for all 3.
         */
        if (localSources.size == tracks.size) {
            // We found all tracks locally, return without bothering to get the urls
            return@withContext localSources
        }

        fetchTrackUrls(tracks, quality).map { (trackId, url) ->
            trackResolver(trackId) ?: sourceResolver.create(url, buildHeadersForAuthToken())
        }
    }

    private suspend fun resolveIndividually(tracks: List<PlaybackTrack>): List<TrackSource> = withContext(dispatchers.Main) {
        val results = tracks.mapNotNull { track -> trackResolver(track.id) }

        // Throws only when none of the tracks is stored locally; a partial set is returned as is.
        if (results.isEmpty()) {
            throw NetworkException()
        }

        return@withContext results
    }

    /**
     * Both conditions must hold for the local-only path, and the flag is only queried when the
     * device is offline; otherwise resolution goes through resolveTracks.
     */
    suspend fun resolveMediaSources(tracks: List<PlaybackTrack>, quality: StreamQuality) = when {
        isDeviceOfflineUseCase() && isOfflineListeningOn() -> resolveIndividually(tracks)
        else -> resolveTracks(tracks, quality)
    }

    companion object
}
