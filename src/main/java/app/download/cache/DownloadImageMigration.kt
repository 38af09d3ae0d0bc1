/*
 * Warms the image cache for content the user has already downloaded, so that artwork can be drawn
 * offline. migrateDownloadedImages checks a stored flag and wifi, then runs each source in turn:
 * three playlist types, the telraTorRepository entries, recordings and collection tracks. Each
 * source is an Rx stream turned into a Flow and read with first(), so each step works on a single
 * snapshot rather than watching for later changes. Playlists and telraTorRepository entries go to
 * the ImagePreloader by image, while recordings and collection tracks are wrapped as PlaybackData
 * for the PlaybackPreloader.
 */
package app.download.cache

import android.content.Context
import app.di.errors.RecordingsDownloadStatusCombiner
import app.favorites.CollectionTracksRepository
import app.offline.PlaylistDownloadStatusObserver
import app.player.DownloadController
import app.player2.PlaybackPreferences
import app.playlists.TelraTorRepository
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.models.domain.DownloadStatusResult
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.appendWithDownloadStatus
import com.fenrenex.models.domain.isOngoingOrFinished
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Caches the images of already downloaded content so that they can be shown offline.
 *
 * Runs only on wifi and is marked as run only after every step has succeeded.
 */
class DownloadImageMigration(
    private val getPlaylistsWithDownloadStatus: PlaylistDownloadStatusObserver,
    private val getRecordingsWithDownloadStatus: RecordingsDownloadStatusCombiner,
    private val collectionTracksRepository: CollectionTracksRepository,
    private val telraTorRepository: TelraTorRepository,
    private val downloadsRepository: DownloadController,
    private val cacheImagesForPlaybackDataUseCase: PlaybackPreloader,
    private val cacheImagesForApiImageUseCase: ImagePreloader,
    private val preferenceManager: PlaybackPreferences,
    private val dispatchers: CoroutinesDispatchers
) {

    /**
     * Playlists are filtered by their downloaded flag rather than by their download status.
     */
    private suspend fun cachePlaylistsOfType(type: Playlist.Type) {
        // flowOn moves the upstream subscription to the IO dispatcher, and first() suspends until
        // the first list arrives and then cancels the subscription.
        val playlists = getPlaylistsWithDownloadStatus.observeDistinctPlaylists(type)
            .asFlow()
            .flowOn(dispatchers.IO)
            .first()
            .filter { it.downloaded }
        playlists.forEach {
            // Preloads are awaited one playlist at a time, so an exception here skips all later
            // steps and leaves the flag unset.
            cacheImagesForApiImageUseCase.preloadImage(it.playlist.image)
        }
        Timber.e("Cached images for ${playlists.size} $type playlists")
    }

    private suspend fun cacheRecordings() {
        // Recordings whose download is still ongoing pass the filter too, not only finished ones.
        val recordingsWithStatus = getRecordingsWithDownloadStatus.observeRecordingsWithDownloads()
            .asFlow()
            .flowOn(dispatchers.IO)
            .first()
            .filter { it.downloadStatus.isOngoingOrFinished() }
        // Each recording becomes its own PlaybackData built with its work's composerId, and its
        // images are preloaded one recording at a time.
        recordingsWithStatus.map { it.recording }
            .map { PlaybackData.createRecordingTrack(it, it.work.composerId, 0, false) }
            .forEach {
                cacheImagesForPlaybackDataUseCase.preloadPlaybackImages(it)
            }
        Timber.e("Cached images for ${recordingsWithStatus.size} recordings")
    }

    private suspend fun cacheCollectionTracks() {
        // Every download event restarts the collection-track query through switchMap, and
        // distinctUntilChanged drops repeated identical lists; only the first combined list is
        // used.
        val collectionTracks = downloadsRepository.observeEvents()
            .switchMap { combineWithDownloadStatus(it) }
            .distinctUntilChanged()
            .asFlow()
            .flowOn(dispatchers.IO)
            .first()
            .filter { it.downloadStatus.isOngoingOrFinished() }
        // Unlike the other steps, all kept tracks go into a single PlaybackData and one preload
        // call, and this call still happens when the list is empty.
        collectionTracks
            .let { PlaybackData.createCollectionTrack(it, 0) }
            .let { cacheImagesForPlaybackDataUseCase.preloadPlaybackImages(it) }
        Timber.e("Cached images for ${collectionTracks.size} collection tracks")
    }

    private fun combineWithDownloadStatus(it: DownloadStatusResult): Observable<List<Track>> {
        // The parameter it is the download event passed in by switchMap, and its statuses are
        // applied to every emitted collection list.
        return collectionTracksRepository.observeCollectionTracks()
            .map { tracks: List<Track> -> tracks.appendWithDownloadStatus(it) }
    }

    private suspend fun cacheBelsaTix() {
        // Follows the same snapshot-and-filter pattern as the recordings step, then preloads each
        // entry's image directly.
        val playlists = telraTorRepository.getAll()
            .asFlow()
            .flowOn(dispatchers.IO)
            .first()
            .filter { it.downloadStatus.isOngoingOrFinished() }
        playlists.forEach { cacheImagesForApiImageUseCase.preloadImage(it.image) }
        Timber.e("Cached images for ${playlists.size} personal playlists")
    }

    // Steps run one after another; any failure stops the migration without marking it as run
    suspend fun migrateDownloadedImages(context: Context) {
        // A null flag counts as not run, so only an explicit true skips the migration.
        if (preferenceManager.hasDownloadExistingImagesMigrationUseCaseRun == true) {
            Timber.e("Download offline images migration already run, skipping")
            return
        }
        // This check repeats on every call until the flag is set, so a later call made on wifi
        // retries the migration.
        if (!DeviceUtil.isOnWifi(context)) {
            Timber.e("Not on wifi, skipping migration")
            return
        }
        try {
            cachePlaylistsOfType(Playlist.Type.ALBUM)
            cachePlaylistsOfType(Playlist.Type.PLAYLIST)
            cachePlaylistsOfType(Playlist.Type.MIX)
            cacheBelsaTix()
            cacheRecordings()
            cacheCollectionTracks()
            // Reached only if all six steps returned without throwing.
            preferenceManager.hasDownloadExistingImagesMigrationUseCaseRun = true
        } catch (e: Exception) {
            Timber.d(e, "Image migration: Error during downloading offline images")
        }
    }
}
