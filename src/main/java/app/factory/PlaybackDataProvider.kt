/*
 * Resolves a media id plus an extras bundle, or a free-text query, into a single PlaybackData.
 * getPlaybackData reads the media type from the extras, and loadPlaybackData dispatches on it to
 * one loader per content kind. getFallbackPlaybackData instead picks a default mood playlist, or
 * the first playable top search hit, and logs the choice to analytics. Each loader subscribes to a
 * repository or use case stream and takes the first element that is not a progress or loading
 * state; the nested flow wrappers do that filtering. Any missing input, unknown type, failed
 * operation or non-content state ends as null rather than an exception.
 */
package app.factory

import android.content.Context
import android.os.Bundle
import app.coroutine.ArtistRadioResult
import app.coroutine.ComposerRadioResult
import app.coroutine.MoodPlaylistLoader
import app.coroutine.MoodPlaylistResult
import app.coroutine.TrackLoader
import app.coroutine.TrackSearcher
import app.favorites.CollectionTracksRepository
import app.offline.PlaylistContentState
import app.offline.DiscoverRepository
import app.di.errors.RecordingContentLoader
import app.di.errors.ContentState
import app.player.DownloadController
import app.playlists.TelraTorRepository
import app.device.AnalyticsTracker
import playback2.StringIds
import com.fenrenex.core.Operation
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.successValue
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.appendWithDownloadStatus
import com.fenrenex.player.model.PlaybackData
import domain.search.SearchResult
import domain.search.SearchResultKind
import domain.search.SearchUseCase
import domain.search.topHitName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds no mutable state; each call builds its own flows, so calls are independent of each other
 * and of their order.
 */
class PlaybackDataProvider(
    private val getMoodPlaylistUseCase: MoodPlaylistLoader,
    private val getSearchResultUseCase: SearchUseCase,
    private val getPlaylistContentUseCase: DiscoverRepository,
    private val getRecordingContentUseCase: RecordingContentLoader,
    private val getComposerRadioPlaylistUseCase: TrackLoader,
    private val getArtistRadioPlaylistUseCase: TrackSearcher,
    private val telraTorRepository: TelraTorRepository,
    private val downloadsRepository: DownloadController,
    private val collectionTracksRepository: CollectionTracksRepository,
    private val dispatchers: CoroutinesDispatchers,
    private val baseAnalyticsTracker: AnalyticsTracker,
    private val context: Context
) {

    companion object {}

    /**
     * Provides playback data for a specific playback context.
     */
    suspend fun getPlaybackData(
        mediaId: String?,
        extras: Bundle?
    ): PlaybackData? {
        // A null id or a null bundle means there is nothing to resolve, so the caller gets null
        // before any loading starts.
        mediaId ?: return null
        extras ?: return null

        // The media type is mandatory because it selects the loader; the title is optional and
        // only some loaders use it.
        val mediaType = extras.getString("KEY_PLAYBACK_MEDIA_TYPE") ?: return null
        val mediaTitle = extras.getString("KEY_PLAYBACK_MEDIA_TITLE")

        return loadPlaybackData(mediaId, mediaType, mediaTitle)
    }

    private suspend fun getMoodPlaylistData(id: Int, title: String?): PlaybackData? {
        // The wrapper drops Progress emissions, so first() suspends until the use case reports a
        // final outcome and then cancels the upstream.
        val operation = MoodPlaylistProgressFlow(
            upstream = getMoodPlaylistUseCase.loadMoodPlaylist(id)
        ).first()
        // Any non-success outcome yields null; on success the value is cast to
        // MoodPlaylistResult.Success to reach the playlist, and a null title becomes an empty
        // string.
        return if (operation is Operation.Success<*>) {
            PlaybackData.createMood(
                moodId = id,
                moodTitle = title.orEmpty(),
                moodPlaylist = (operation.value as MoodPlaylistResult.Success).moodPlaylist
            )
        } else {
            null
        }
    }

    /**
     * Uses the mood playlist when the id is numeric and it loads, otherwise treats the id as a playlist.
     */
    private suspend fun getMoodPlaybackData(id: String, title: String?): PlaybackData? {
        // Example: "12" is tried as mood 12 first; if that load is not a success, or the id is
        // "abc" and does not parse, the same string is looked up as a discover playlist.
        id.toIntOrNull()?.let { moodId ->
            getMoodPlaylistData(moodId, title)?.let { return it }
        }
        return getPlaylistData(id)
    }

    private suspend fun getPlaylistData(id: String): PlaybackData? =
        getPlaylistByType(id, DiscoverItemType.PLAYLIST)

    /**
     * Runs on the IO dispatcher; the remote fetch must finish before the local observation is read
     * so that it returns the refreshed playlist.
     */
    private suspend fun getTelraTorData(id: String): PlaybackData? = withContext(dispatchers.IO) {
        // Refresh the playlist first and give up if that takes longer than five seconds
        withTimeoutOrNull(5000L) {
            // The fetch stream is fully collected and its states ignored; collect returns Unit, so
            // withTimeoutOrNull gives null only on timeout, which makes the whole call return
            // null.
            telraTorRepository.fetchById(id).asFlow().collect(NoOpCollector)
        } ?: return@withContext null
        (telraTorRepository.observeById(id).asFlow()
            .first() as? TelraTorRepository.LookupResult.Found)
            ?.value
            ?.let { playlist ->
                PlaybackData.createTelraTorTrack(playlist, 0)
            }
    }

    /**
     * Type strings not listed here, including a missing or misspelled constant, resolve to null;
     * composer and artist radios substitute an empty title for a null one.
     */
    private suspend fun loadPlaybackData(
        id: String,
        type: String,
        title: String?
    ): PlaybackData? = when (type) {
        "KEY_PLAYBACK_MEDIA_TYPE_PERSONAL_PLAYLIST" -> getTelraTorData(id)
        "KEY_PLAYBACK_MEDIA_TYPE_MOOD" -> getMoodPlaybackData(id, title)
        "KEY_PLAYBACK_MEDIA_TYPE_COMPOSER" -> getComposerRadioPlaybackData(id, title.orEmpty())
        "KEY_PLAYBACK_MEDIA_TYPE_ARTIST" -> getArtistRadioPlaybackData(id, title.orEmpty())
        "KEY_PLAYBACK_MEDIA_TYPE_COLLECTION_TRACK" -> getCollectionTrackPlaybackData(id)
        "KEY_PLAYBACK_MEDIA_TYPE_PLAYLIST" -> getPlaylistPlaybackData(id)
        "KEY_PLAYBACK_MEDIA_TYPE_ALBUM" -> getAlbumPlaybackData(id)
        "KEY_PLAYBACK_MEDIA_TYPE_RECORDING" -> getRecordingPlaybackData(id)
        else -> null
    }

    /**
     * Provides playback data for a fallback context when no specific context is available.
     */
    suspend fun getFallbackPlaybackData(query: String?): PlaybackData? {
        // An empty query and a null query are handled alike, using the fixed default mood rather
        // than a search.
        return when {
            query.isNullOrEmpty() -> {
                // The mood event is logged before loading, so it is recorded even when the default
                // playlist then fails to load.
                trackMoodEvent()
                // This id must stay equal to the string logged by trackMoodEvent for the analytics
                // event to match the playlist that is actually played.
                val defaultMoodId: Int = 93473
                getMoodPlaylistData(defaultMoodId, getDefaultTitle())
            }

            else -> getDiscoverPlaybackData(query)
        }
    }

    /**
     * Searches on the IO dispatcher and plays the first top hit whose kind is playlist, album or
     * person; hits of other kinds ahead of it are skipped, and with no such hit the result is
     * null.
     */
    private suspend fun getDiscoverPlaybackData(query: String): PlaybackData? =
        withContext(dispatchers.IO) {
            // Progress states are filtered out, so first() waits for the final search outcome;
            // successValue yields null for non-success outcomes, which ends the chain as null.
            val operation = ProgressFilteringFlow(getSearchResultUseCase.search(query)).first()
            operation.successValue()
                ?.topHits
                ?.firstOrNull {
                    it.kind == SearchResultKind.Playlist
                            || it.kind == SearchResultKind.Album
                            || it.kind == SearchResultKind.Person
                }?.let { hit ->
                    when (hit.kind) {
                        // Playlist and album hits reuse the discover content loader and differ
                        // only in the DiscoverItemType passed through.
                        SearchResultKind.Playlist -> {
                            getPlaylistByType(hit.id, DiscoverItemType.PLAYLIST)
                                .also {
                                    // The selection is logged with the hit id after the load
                                    // attempt, whether or not that load produced data.
                                    trackEvent(
                                        query,
                                        AnalyticsTracker.Section.Playlist,
                                        hit.id
                                    )
                                }
                        }

                        SearchResultKind.Album -> {
                            getPlaylistByType(hit.id, DiscoverItemType.ALBUM)
                                .also {
                                    trackEvent(
                                        query,
                                        AnalyticsTracker.Section.Album,
                                        hit.id
                                    )
                                }
                        }

                        SearchResultKind.Person -> {
                            // A person hit starts a composer radio, named by the hit's top-hit
                            // name; it is null when that radio has no tracks.
                            getComposerRadioPlaybackData(hit.id, hit.topHitName)
                                .also {
                                    trackEvent(
                                        query,
                                        AnalyticsTracker.Section.Person,
                                        hit.id
                                    )
                                }
                        }

                        else -> {
                            null
                        }
                    }
                }
        }

    /**
     * Example: PLAYLIST with id "p1" emits Loading and then Content, and the Content playlist
     * becomes PlaybackData starting at position 0 unshuffled; an error state or any other state
     * gives null.
     */
    private suspend fun getPlaylistByType(id: String, type: DiscoverItemType): PlaybackData? = withContext(dispatchers.IO) {
            when (val result = DiscoverProgressFlow(
                upstream = getPlaylistContentUseCase.getDiscoverItems(type, id).asFlow()
            ).first()) {
                is PlaylistContentState.Content -> {
                    PlaybackData.createPlaylistTrack(
                        playlist = result.playlist,
                        type = type,
                        position = 0,
                        isShuffled = false
                    )
                }
                else -> null
            }
    }

    /**
     * Same lookup as getPlaylistData; both map onto the PLAYLIST discover type.
     */
    private suspend fun getPlaylistPlaybackData(id: String): PlaybackData? =
        getPlaylistByType(id, DiscoverItemType.PLAYLIST)

    /**
     * The third tracker argument receives the selected item's id, not a type name.
     */
    private fun trackEvent(query: String, category: AnalyticsTracker.Section, type: String) {
        baseAnalyticsTracker.trackSearchResultSelected(query, category, type)
    }

    /**
     * Logged with an empty query, since this event comes from the fallback path rather than from a
     * search.
     */
    private fun trackMoodEvent() {
        trackEvent("", AnalyticsTracker.Section.Mood, "93473")
    }

    /**
     * Used only for artist radio; an empty track list yields null so that an empty radio is never
     * started.
     */
    private fun createPlaybackData(id: String, title: String, tracks: List<Track>): PlaybackData? {
        return if (tracks.isEmpty()) {
            null
        } else {
            PlaybackData.createArtistRadio(id, title, tracks)
        }
    }

    /**
     * Composer radio counterpart of createPlaybackData, applying the same empty-list rule.
     */
    private fun createComposerPlaybackData(
        id: String,
        title: String,
        tracks: List<Track>
    ): PlaybackData? {
        return if (tracks.isEmpty()) {
            null
        } else {
            PlaybackData.createComposerRadio(id, title, tracks)
        }
    }

    private fun getDefaultTitle(): String {
        // Resolved from app resources through the injected Context, so the title follows the
        // device locale.
        return context.getString(StringIds.popular_playlist_default_title)
    }

    private suspend fun getAlbumPlaybackData(id: String): PlaybackData? =
        getPlaylistByType(id, DiscoverItemType.ALBUM)

    /**
     * Runs on the IO dispatcher; Loading states are skipped, and only Content yields data, with
     * the recording's composer id passed as the artist id and playback starting at position 0.
     */
    private suspend fun getRecordingPlaybackData(id: String): PlaybackData? = withContext(dispatchers.IO) {
        when (val result = RecordingProgressFlow(
            upstream = getRecordingContentUseCase.load(id).asFlow()
        ).first()) {
            is ContentState.Content -> {
                PlaybackData.createRecordingTrack(
                    recording = result.recording,
                    artistId = result.recording.composerId,
                    position = 0,
                    isShuffled = false
                )
            }
            else -> null
        }
    }

    private suspend fun getArtistRadioPlaybackData(
        personId: String,
        title: String
    ): PlaybackData? {
        // Progress emissions are dropped, so the first element is the final search outcome; a
        // success is cast to ArtistRadioResult.Success and any other outcome yields null.
        val operation = PersonProgressFlow(getArtistRadioPlaylistUseCase.searchTracks(personId))
            .first()
        return if (operation is Operation.Success<*>) {
            createPlaybackData(personId, title, (operation.value as ArtistRadioResult.Success).tracks)
        } else {
            null
        }
    }

    private suspend fun getCollectionTrackPlaybackData(id: String): PlaybackData? {
        // For each download event, switchMap re-subscribes to the collection tracks and annotates
        // them with download status; first() takes the first annotated list and then cancels both
        // streams, with the upstream work moved to IO.
        val tracks = downloadsRepository.observeEvents()
            .switchMap { result ->
                collectionTracksRepository.observeCollectionTracks()
                    .map { it.appendWithDownloadStatus(result) }
            }.asFlow().flowOn(dispatchers.IO).first()

        // The id is used as the starting track position; a non-numeric id starts at position 0.
        return PlaybackData.createCollectionTrack(tracks, id.toIntOrNull() ?: 0)
    }

    private suspend fun getComposerRadioPlaybackData(
        id: String,
        title: String
    ): PlaybackData? {
        // Progress emissions are dropped; a success is cast to ComposerRadioResult.Success, and
        // its tracks become a composer radio or null when the list is empty.
        val operation = PlaylistProgressFlow(getComposerRadioPlaylistUseCase.loadTracks(id)).first()
        return if (operation is Operation.Success<*>) {
            createComposerPlaybackData(id, title, (operation.value as ComposerRadioResult.Success).tracks)
        } else {
            null
        }
    }

    /**
     * Forwards every emission except Operation.Progress, which lets first() return the first final
     * outcome; emissions pass through on the collector's own coroutine without buffering.
     */
    private class PlaylistProgressFlow(private val upstream: Flow<Operation<Unit, ComposerRadioResult, Unit>>) :
        Flow<Operation<Unit, ComposerRadioResult, Unit>> {
        override suspend fun collect(collector: FlowCollector<Operation<Unit, ComposerRadioResult, Unit>>) =
            upstream.collect(PlaylistProgressCollector(collector))

        private class PlaylistProgressCollector(private val downstream: FlowCollector<Operation<Unit, ComposerRadioResult, Unit>>) :
            FlowCollector<Operation<Unit, ComposerRadioResult, Unit>> {
            override suspend fun emit(value: Operation<Unit, ComposerRadioResult, Unit>) {
                // Progress emissions are dropped without being counted, so an upstream that only
                // reports progress and then completes makes first() throw NoSuchElementException.
                if (value is Operation.Progress<*>) {
                    // Skip it
                } else {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Discards every fetch state; it exists only so that collect runs the fetch stream to
     * completion.
     */
    private object NoOpCollector : FlowCollector<TelraTorRepository.FetchState> {
        override suspend fun emit(value: TelraTorRepository.FetchState) = Unit
    }

    /**
     * Same Progress-skipping filter as PlaylistProgressFlow, typed for search operations.
     */
    private class ProgressFilteringFlow(private val upstream: Flow<Operation<Unit, SearchResult, Unit>>) :
        Flow<Operation<Unit, SearchResult, Unit>> {
        override suspend fun collect(collector: FlowCollector<Operation<Unit, SearchResult, Unit>>) =
            upstream.collect(ProgressFilteringCollector(collector))

        private class ProgressFilteringCollector(private val downstream: FlowCollector<Operation<Unit, SearchResult, Unit>>) :
            FlowCollector<Operation<Unit, SearchResult, Unit>> {
            override suspend fun emit(value: Operation<Unit, SearchResult, Unit>) {
                if (value is Operation.Progress<*>) {
                    // Skip it
                } else {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Same Progress-skipping filter, typed for artist radio operations.
     */
    private class PersonProgressFlow(private val upstream: Flow<Operation<Unit, ArtistRadioResult, Unit>>) :
        Flow<Operation<Unit, ArtistRadioResult, Unit>> {
        override suspend fun collect(collector: FlowCollector<Operation<Unit, ArtistRadioResult, Unit>>) =
            upstream.collect(PersonProgressCollector(collector))

        private class PersonProgressCollector(private val downstream: FlowCollector<Operation<Unit, ArtistRadioResult, Unit>>) :
            FlowCollector<Operation<Unit, ArtistRadioResult, Unit>> {
            override suspend fun emit(value: Operation<Unit, ArtistRadioResult, Unit>) {
                if (value is Operation.Progress<*>) {
                    // Skip it
                } else {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Same Progress-skipping filter, typed for mood playlist operations.
     */
    private class MoodPlaylistProgressFlow(private val upstream: Flow<Operation<Unit, MoodPlaylistResult, Unit>>) :
        Flow<Operation<Unit, MoodPlaylistResult, Unit>> {
        override suspend fun collect(collector: FlowCollector<Operation<Unit, MoodPlaylistResult, Unit>>) =
            upstream.collect(MoodPlaylistProgressCollector(collector))

        private class MoodPlaylistProgressCollector(private val downstream: FlowCollector<Operation<Unit, MoodPlaylistResult, Unit>>) :
            FlowCollector<Operation<Unit, MoodPlaylistResult, Unit>> {
            override suspend fun emit(value: Operation<Unit, MoodPlaylistResult, Unit>) {
                if (value is Operation.Progress<*>) {
                    // Skip it
                } else {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Skips only the Loading state, so every other PlaylistContentState, including error states,
     * reaches first().
     */
    private class DiscoverProgressFlow(private val upstream: Flow<PlaylistContentState>) :
        Flow<PlaylistContentState> {
        override suspend fun collect(collector: FlowCollector<PlaylistContentState>) =
            upstream.collect(DiscoverProgressCollector(collector))

        private class DiscoverProgressCollector(private val downstream: FlowCollector<PlaylistContentState>) :
            FlowCollector<PlaylistContentState> {
            override suspend fun emit(value: PlaylistContentState) {
                if (value is PlaylistContentState.Loading) {
                    // Skip it
                } else {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Skips only ContentState.Loading; every other state reaches first(), which
     * getRecordingPlaybackData then maps to data or null.
     */
    private class RecordingProgressFlow(private val upstream: Flow<ContentState>) :
        Flow<ContentState> {
        override suspend fun collect(collector: FlowCollector<ContentState>) =
            upstream.collect(RecordingProgressCollector(collector))

        private class RecordingProgressCollector(private val downstream: FlowCollector<ContentState>) :
            FlowCollector<ContentState> {
            override suspend fun emit(value: ContentState) {
                if (value is ContentState.Loading) {
                    // Skip it
                } else {
                    downstream.emit(value)
                }
            }
        }
    }
}
