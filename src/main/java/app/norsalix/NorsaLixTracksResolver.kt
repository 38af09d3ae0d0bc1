/*
 * Loads collection tracks, tagged with download status, as Auto items. Each load also starts a
 * background sync on ioScope and emits the tracks media id on flow when the synced list differs
 * from the stored one.
 */
package app.norsalix

import app.automedia.AutoMediaItemMapper
import app.favorites.CollectionTracksRepository
import app.player.DownloadController
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.models.domain.appendWithDownloadStatus
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext

class NorsaLixTracksResolver(
    private val downloadsRepository: DownloadController,
    private val collectionTracksRepository: CollectionTracksRepository,
    private val mapper: AutoMediaItemMapper,
    private val dispatchers: CoroutinesDispatchers,
    @Named(CoroutinesModule.IO_SCOPE) private val ioScope: CoroutineScope,
) {

    /**
     * Holds the most recent sync check. A new loadTracks call cancels it before launching another.
     */
    private var job: Job? = null

    /**
     * Has no replay or buffer. emit waits for every subscriber, and the value is lost when nobody
     * is collecting.
     */
    private val sharedFlow = MutableSharedFlow<String>()

    val flow: SharedFlow<String> = sharedFlow

    suspend fun loadTracks() = withContext(dispatchers.IO) {
        job?.cancel()
        job = ioScope.launch {
            emitIfChanged()
        }

        // switchMap drops the previous tracks subscription on each download event and re-tags the
        // tracks with that event's status. Because of this, nothing is produced until
        // observeEvents emits at least once.
        val observable = downloadsRepository
            .observeEvents()
            .switchMap { downloadEvent ->
                collectionTracksRepository
                    .observeCollectionTracks()
                    .map { tracks ->
                        tracks.appendWithDownloadStatus(downloadEvent)
                    }
            }

        // first() waits for that first combined value, then unsubscribes from both sources.
        val tracks = observable.asFlow().first()

        mapper.tracksToAutoItems(tracks)
    }

    // Emits the tracks media id only when the synced list differs from the local one
    private suspend fun emitIfChanged() {
        // Compares two snapshots: the first stored list and the first value from the sync. Equal
        // lists mean no emission.
        val oldList = collectionTracksRepository.observeCollectionTracks().asFlow().first()
        val newList = collectionTracksRepository.syncCollectionTracks().asFlow().first()

        if (oldList == newList) {
            return
        }

        sharedFlow.emit("AUTO_COLLECTION_TRACKS_MEDIA_ID")
    }
}
