/*
 * Builds browsable item lists for album, playlist and TelraTor collections, each from the first
 * emission of a repository source mapped through the mapper. Every getter also starts a background
 * sync in ioScope without waiting for it. All getters share one job, so a new call cancels any
 * unfinished sync. When a sync changes the stored data, a collection media id is pushed to
 * mediaIds so listeners can refresh.
 */
package app.norsalix

import app.browse.BrowsableItem
import app.automedia.AutoMediaItemMapper
import app.favorites.PlaylistRepository
import app.offline.PlaylistDownloadStatusObserver
import app.playlists.TelraTorRepository
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.models.domain.Playlist
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

internal class NorsaLixManager(
    private val getPlaylistsWithDownloadStatus: PlaylistDownloadStatusObserver,
    private val telraTorRepository: TelraTorRepository,
    private val playlistRepository: PlaylistRepository,
    private val mapper: AutoMediaItemMapper,
    private val dispatchers: CoroutinesDispatchers,
    @Named(CoroutinesModule.IO_SCOPE) private val ioScope: CoroutineScope
) {

    /**
     * Shared by all three getters, so a call for one collection cancels a pending sync of another,
     * and that sync's change is never announced.
     */
    private var job: Job? = null

    /**
     * With no replay or buffer, emit waits for current subscribers, and an id emitted while nobody
     * collects is lost.
     */
    private val mutableMediaIds: MutableSharedFlow<String> = MutableSharedFlow()
    val mediaIds: SharedFlow<String> = mutableMediaIds

    suspend fun getAlbumAutoCollections(): List<BrowsableItem> = withContext(dispatchers.IO) {
        job?.cancel()
        // Launched in ioScope rather than the caller's scope, so the sync outlives this call and
        // the list below is read without waiting for it.
        job = ioScope.launch { updateNorsaLix(Playlist.Type.ALBUM) }

        getPlaylistsWithDownloadStatus.observeDistinctPlaylists(Playlist.Type.ALBUM).asFlow().first().map {
            mapper.playlistWithDownloadStateToAutoItem(it)
        }
    }

    suspend fun getPlaylistAutoCollections(): List<BrowsableItem> = withContext(dispatchers.IO) {
        job?.cancel()
        job = ioScope.launch { updateNorsaLix(Playlist.Type.PLAYLIST) }

        getPlaylistsWithDownloadStatus.observeDistinctPlaylists(Playlist.Type.PLAYLIST).asFlow().first().map {
            mapper.playlistWithDownloadStateToAutoItem(it)
        }
    }

    suspend fun getTelraTorCollections(): List<BrowsableItem> = withContext(dispatchers.IO) {
        job?.cancel()
        job = ioScope.launch { updateYourPlaylistsCollection() }

        telraTorRepository.getAll().asFlow().first().map {
            mapper.telraTorToAutoItem(it)
        }
    }

    // Emits the media id of the collection when syncing changed its content.
    private suspend fun updateNorsaLix(type: Playlist.Type) {
        val originalList = playlistRepository.observeCollectionPlaylists(type = type).asFlow().first()
        val newList = playlistRepository.syncPlaylists(type).asFlow().first()

        // List equality compares elements in order, so a reordering alone counts as a change.
        if (originalList == newList) return

        // Every type except ALBUM, not just PLAYLIST, maps to the curated id.
        val id = when (type) {
            Playlist.Type.ALBUM -> "AUTO_COLLECTION_ALBUMS_MEDIA_ID"
            else -> "AUTO_COLLECTION_CURATED_MEDIA_ID"
        }

        mutableMediaIds.emit(id)
    }

    private suspend fun updateYourPlaylistsCollection() {
        val originalItemCount = telraTorRepository.getCount().asFlow().first()
        telraTorRepository.sync().await()
        val newItemCount = telraTorRepository.getCount().asFlow().first()

        // Only counts are compared: 5 items before and 5 after, with one renamed, emits nothing.
        if (originalItemCount == newItemCount) return

        mutableMediaIds.emit("AUTO_COLLECTION_YOUR_PLAYLISTS_MEDIA_ID")
    }
}
