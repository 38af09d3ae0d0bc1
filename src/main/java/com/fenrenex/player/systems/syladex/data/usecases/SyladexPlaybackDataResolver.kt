/*
 * Fetches playlists, recordings, mood playlists and radio track lists from the player, playlist,
 * recording and radio APIs, and maps API results into domain models. The radio methods share one
 * restore-or-fetch rule: a saved list of track ids is fetched again as it is, and without one a
 * new radio is requested. Track lists from either source pass through toUiTrackListResult, which
 * maps each ApiTrack to a Track. Recording radio chains two requests, so the recording and its
 * track list come back together as one Pair.
 */
package com.fenrenex.player.systems.syladex.data.usecases

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.mapper.mapApiPlaylistToDomainPlaylist
import com.fenrenex.models.api.mapper.mapApiRecordingToDomainRecording
import com.fenrenex.models.api.mapper.mapApiTrackToDomainTrack
import com.fenrenex.models.api.mapper.mapApiWorkToDomainWork
import com.fenrenex.models.api.recording.ApiRecording
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.collection.TrackIdsPayload
import com.fenrenex.models.domain.player.PlaybackPlaylist

import io.reactivex.Observable
import io.reactivex.Single

import network.api.PlaylistMetadataApi
import network.api.RadioApi
import network.api.RecordingMetadataApi

import app.player2.PlayerApi

/**
 * Fetches what a Syladex session needs and maps API models to domain models. Every request
 * subscribes on the io scheduler and also delivers its results there.
 */
class SyladexPlaybackDataResolver(
    private val schedulerProvider: BaseSchedulerProvider,
    private val playerApi: PlayerApi,
    private val playlistApi: PlaylistMetadataApi,
    private val recordingApi: RecordingMetadataApi,
    private val radioApi: RadioApi
) {

    /**
     * The type string picks the endpoint and is then reused as a Playlist.Type name. An unknown
     * type throws here, synchronously, before any Observable is returned.
     */
    fun playlist(currentDiscoverItemType: String, currentPlaylistId: String): Observable<Playlist> {
        val networkRequest = when(currentDiscoverItemType) {
            "PLAYLIST" -> playlistApi.getPlaylist(currentPlaylistId)
            "MIX" -> playlistApi.getMix(currentPlaylistId)
            "ALBUM" -> playlistApi.getAlbum(currentPlaylistId)
            else ->
                throw IllegalArgumentException("$currentDiscoverItemType is not a valid discoverItemType")
        }

        // valueOf runs inside map, so a type that passes the when but names no Playlist.Type
        // constant fails as an error in the stream rather than at the call.
        return networkRequest
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .map { response ->
                response.result.mapApiPlaylistToDomainPlaylist(
                    Playlist.Type.valueOf(currentDiscoverItemType)
                )
            }
    }

    /**
     * Unlike playlist, this emits an API model, not a domain model, after
     * convertToRecordingWithFullTracks is applied to the response result.
     */
    fun recording(currentRecordingId: String): Observable<ApiRecording> {
        return recordingApi.getRecording(currentRecordingId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .map { it.result.convertToRecordingWithFullTracks() }
    }

    private fun String.artistRadioFromApi(): Observable<List<Track>> = radioApi.getArtistRadio(this)
        .toUiTrackListResult()

    /**
     * For null or empty trackIds, a new artist radio is fetched. Otherwise the given ids are
     * fetched in the given list, which restores an earlier session. The composer, genre, epoch,
     * instrument and collection variants below follow the same rule.
     */
    fun artistRadioRestoreOrFetchNew(artistId: String, trackIds: List<String>?): Observable<List<Track>> {
        return if (trackIds.isNullOrEmpty()) {
            artistId.artistRadioFromApi()
        }
        else {
            listOfTrackIds(trackIds)
        }
    }

    fun composerRadioRestoreOrFetchNew(composerId: String, trackIds: List<String>?): Observable<List<Track>> {
        return if (trackIds.isNullOrEmpty()) {
            composerId.composerRadioFromApi()
        }
        else {
            listOfTrackIds(trackIds)
        }
    }

    fun genreRadioRestoreOrFetchNew(genreId: String, trackIds: List<String>?): Observable<List<Track>> {
        return if (trackIds.isNullOrEmpty()) {
            genreId.genreRadioFromApi()
        }
        else {
            listOfTrackIds(trackIds)
        }
    }

    fun epochRadioRestoreOrFetchNew(epochId: String, trackIds: List<String>?): Observable<List<Track>> {
        return if (trackIds.isNullOrEmpty()) {
            epochId.epochRadioFromApi()
        }
        else {
            listOfTrackIds(trackIds)
        }
    }

    fun instrumentRadioRestoreOrFetchNew(instrumentId: String, trackIds: List<String>?): Observable<List<Track>> {
        return if (trackIds.isNullOrEmpty()) {
            instrumentId.instrumentRadioFromApi()
        }
        else {
            listOfTrackIds(trackIds)
        }
    }

    /**
     * Takes no seed id, because a new radio here comes from the favorite-track recommendations
     * endpoint.
     */
    fun collectionTracksRadioRestoreOrFetchNew(trackIds: List<String>?): Observable<List<Track>> {
        return if (trackIds.isNullOrEmpty()) {
            collectionTracksRadioFromApi()
        }
        else {
            listOfTrackIds(trackIds)
        }
    }

    private fun String.composerRadioFromApi(): Observable<List<Track>> = radioApi.getComposerRadio(this)
        .toUiTrackListResult()

    private fun String.genreRadioFromApi(): Observable<List<Track>> = radioApi.getGenreRadio(this)
        .toUiTrackListResult()

    private fun String.epochRadioFromApi(): Observable<List<Track>> = radioApi.getEpochRadio(this)
        .toUiTrackListResult()

    private fun String.instrumentRadioFromApi(): Observable<List<Track>> = radioApi.getInstrumentRadio(this)
        .toUiTrackListResult()

    /**
     * Fetches full track data for exactly the given ids through the player API and maps them with
     * the shared track mapping.
     */
    private fun listOfTrackIds(trackIds: List<String>): Observable<List<Track>> = playerApi.getTracks(
        TrackIdsPayload(trackIds)
    ).toUiTrackListResult()

    /**
     * Runs two requests in sequence. The recommendations request starts only after the recording
     * arrives, because the result pairs both. With switchMap, a further recording emission cancels
     * the pending recommendations request for the earlier one.
     */
    private fun recordingRadioFromApi(recordingId: String): Observable<Pair<Recording, List<Track>>> =
        recordingApi.getRecording(recordingId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .switchMap { recordingRaw ->
                radioApi.getRecordingRecommendations(recordingId)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.io())
                    .map { tracks ->
                        val work = recordingRaw.result.work!!.mapApiWorkToDomainWork()
                        // The recording's own track list is mapped when present; a null list is
                        // passed on as null.
                        val recording = recordingRaw.result.mapApiRecordingToDomainRecording(
                            work,
                            recordingRaw.result.tracks?.map { it.mapApiTrackToDomainTrack() }
                        )
                        Pair(recording, tracks.results.map { it.mapApiTrackToDomainTrack() })
                    }
            }

    /**
     * Both branches emit the same Pair shape, so callers do not need to know whether the radio was
     * restored or freshly fetched.
     */
    fun recordingRadioRestoreOrFetchNew(
        recordingId: String,
        trackIds: List<String>?
    ): Observable<Pair<Recording, List<Track>>> {
        return if (trackIds.isNullOrEmpty()) {
            recordingRadioFromApi(recordingId)
        }
        else {
            // Restoring still fetches the recording first, because the Pair needs the domain
            // Recording as well as the restored tracks.
            recordingApi.getRecording(recordingId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .switchMap { recordingRaw ->
                    listOfTrackIds(trackIds)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.io())
                        .map { tracks ->
                            val work = recordingRaw.result.work!!.mapApiWorkToDomainWork()
                            val recording = recordingRaw.result.mapApiRecordingToDomainRecording(
                                work,
                                recordingRaw.result.tracks?.map { it.mapApiTrackToDomainTrack() }
                            )
                            // listOfTrackIds has already mapped these tracks to domain objects, so
                            // no second mapping is done, unlike the fresh branch.
                            Pair(recording, tracks)
                        }
                }

        }
    }

    private fun collectionTracksRadioFromApi(): Observable<List<Track>> =
        radioApi.getFavoriteTrackRecommendations().toUiTrackListResult()

    fun collectionTracks(currentPlaylist: PlaybackPlaylist): Observable<List<Track>> {
        // The request is still sent when this list is empty; the filter below only throws away its
        // result.
        val trackIds = currentPlaylist.tracks.map { it.id }

        // Emits nothing when the playlist has no tracks
        return playerApi.getTracks(
            TrackIdsPayload(
                ids = trackIds
            )
        )
            .toUiTrackListResult()
            .filter { trackIds.isNotEmpty() }
    }

    /**
     * Unwraps the response envelope and emits the API mood playlist without mapping it to a domain
     * model.
     */
    fun mood(moodToPlayId: Int): Observable<ApiMoodPlaylist> = playerApi.getMoodPlaylist(moodToPlayId)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.io())
        .map { it.result }

    /**
     * The work id is passed unchanged to the recommendations endpoint; the response goes through
     * the same track mapping as radio lists.
     */
    fun recommendedTracks(lastRecommendedWorkId: String): Observable<List<Track>> {
        return playerApi.getRecommendedTracks(lastRecommendedWorkId)
            .toUiTrackListResult()
    }

    /**
     * Maps every element of results in order. An empty results list gives an empty list, which is
     * still emitted. Both scheduler calls use io, so subscription and the mapping both run there.
     */
    private fun Observable<ApiResult<ApiTrack>>.toUiTrackListResult(): Observable<List<Track>> {
        return subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .map { result -> result.results.map { it.mapApiTrackToDomainTrack() } }
    }

    /**
     * Overload for Single responses: it converts to an Observable first, so callers always get the
     * same Observable<List<Track>> whichever type the API call returns.
     */
    private fun Single<ApiResult<ApiTrack>>.toUiTrackListResult(): Observable<List<Track>> {
        return toObservable()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .map { result -> result.results.map { it.mapApiTrackToDomainTrack() } }
    }
}
