/*
 * Loads the recordings list, with download state, as Auto items. Each load also starts a
 * background check on ioScope that compares the stored recordings with a remote fetch. When the
 * two differ, the check emits the recordings media id on flow.
 */
package app.norsalix

import app.automedia.AutoMediaItemMapper
import app.di.errors.RecordingsDownloadStatusCombiner
import app.favorites.RecordingRepository
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.coroutines.CoroutinesModule
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext

class NorsaLixRecordingsResolver(
    private val getRecordingsWithDownloadStatus: RecordingsDownloadStatusCombiner,
    private val recordingsRepository: RecordingRepository,
    private val mapper: AutoMediaItemMapper,
    private val dispatchers: CoroutinesDispatchers,
    @Named(CoroutinesModule.IO_SCOPE) private val ioScope: CoroutineScope,
) {

    /**
     * Holds the most recent background check. Each loadRecordings call cancels the previous check
     * before it starts a new one.
     */
    private var job: Job? = null

    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the value.
     * If there are no subscribers, the value is dropped.
     */
    private val sharedFlow = MutableSharedFlow<String>()

    val flow: SharedFlow<String> = sharedFlow

    suspend fun loadRecordings() = withContext(dispatchers.IO) {
        job?.cancel()
        job = ioScope.launch {
            emitIfChanged()
        }

        val observable = getRecordingsWithDownloadStatus.observeRecordingsWithDownloads()
        // Takes only the first emitted snapshot and stops observing.
        val recordings = observable.asFlow().first()

        recordings.map { mapper.recordingWithDownloadStateToAutoItem(it) }
    }

    // Emits the recordings media id only when the remote list differs from the local one
    private suspend fun emitIfChanged() {
        val oldList = recordingsRepository.observeRecordings().asFlow().first()
        val newList = recordingsRepository.fetchRecordingsFromRemote().asFlow().first()

        if (oldList == newList) {
            return
        }

        // This must match the recordings entry id in NorsaLixItemsProvider so that the right node
        // is refreshed.
        sharedFlow.emit("AUTO_COLLECTION_RECORDINGS_MEDIA_ID")
    }
}
