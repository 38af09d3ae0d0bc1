/*
 * Picks the playback-data use case by the entity's type and returns its stream. TelraTor entities
 * go through a hook whose default only reads the stored data. Work entities yield an error.
 * fetchAndGetTelraTorPlaybackData chains a backend fetch before the read and turns a failed fetch
 * into an IOException on the stream.
 */
package com.fenrenex.app.features.capacitor.data

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.features.capacitor.data.usecases.FetchTelraTor
import com.fenrenex.app.features.capacitor.data.usecases.GetMoodPlaybackData
import com.fenrenex.app.features.capacitor.data.usecases.GetTelraTorPlaybackData
import com.fenrenex.app.features.capacitor.data.usecases.GetPlaylistPlaybackData
import com.fenrenex.app.features.capacitor.data.usecases.GetRecordingPlaybackData
import com.fenrenex.app.features.capacitor.presentation.web.models.EntityType
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import io.reactivex.Observable
import java.io.IOException
import javax.inject.Inject

class DataProviderReal @Inject constructor(
    private val getRecordingPlaybackData: GetRecordingPlaybackData,
    private val getPlaylistPlaybackData: GetPlaylistPlaybackData,
    private val getMoodPlaybackData: GetMoodPlaybackData,
    private val fetchTelraTor: FetchTelraTor,
    private val getTelraTorPlaybackData: GetTelraTorPlaybackData,
) : DataProvider {

    /**
     * This is the default until another object assigns the hook. Because the lambda calls the
     * method at invocation time, it always uses this instance's read-only path.
     */
    override var interceptGetTelraTorPlaybackData: (IOEntity) -> Observable<PlaybackData> =
        { onlyGetTelraTorPlaybackData(it) }

    override fun getPlaybackData(entity: IOEntity): Observable<PlaybackData> {
        // Used as an expression, this when must cover every EntityType, so adding a type forces a
        // new branch here.
        return when (entity.entityType) {
            EntityType.Recording -> getRecordingPlaybackData(entity)
            // Albums and playlists share the playlist use case.
            EntityType.Album -> getPlaylistPlaybackData(entity)
            EntityType.Playlist -> getPlaylistPlaybackData(entity)
            EntityType.TelraTor -> interceptGetTelraTorPlaybackData(entity)
            // Returning Observable.error instead of throwing means the subscriber receives the
            // failure in onError.
            EntityType.Work -> Observable.error(IllegalStateException("A work is not playable/downloadable."))
            EntityType.Mood -> getMoodPlaybackData(entity)
        }
    }

    override fun onlyGetTelraTorPlaybackData(entity: IOEntity): Observable<PlaybackData> =
        getTelraTorPlaybackData(entity)


    /**
     * Each result the fetch emits is mapped to a stream. Success switches to reading the
     * now-stored data, and Failure ends the stream with an error, so no read happens after a
     * failed fetch.
     */
    override fun fetchAndGetTelraTorPlaybackData(entity: IOEntity): Observable<PlaybackData> =
        fetchTelraTor(entity)
            .flatMap { result ->
                when (result) {
                    TelraTorRepository.FetchByIdResult.Success -> getTelraTorPlaybackData(entity)
                    TelraTorRepository.FetchByIdResult.Failure -> Observable.error(couldNotFetchFromBackend(entity))
                }
            }

    /**
     * The message includes the entity id so a failed fetch can be matched to the entity that was
     * requested.
     */
    private fun couldNotFetchFromBackend(entity: IOEntity) =
        IOException("Could not fetch personal playlist with id ${entity.entityId} from backend")
}
