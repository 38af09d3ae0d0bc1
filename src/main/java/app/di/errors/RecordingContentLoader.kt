/*
 * Builds a reactive content stream for one recording id. The repository lookup is unwrapped, the
 * tracks are enriched with download status, and then the albums are fetched, with each stage
 * replaced through switchMap. The resulting recording-and-albums pair is joined with the latest
 * feature flags into Content. Loading is emitted first, and any failure is turned into Error.
 */
package app.di.errors

import app.downloads.TrackDownloadStatusMapper
import app.favorites.LookupResult
import app.favorites.RecordingRepository
import app.features.FeatureFlags
import featureflags.FeatureFlagsRepository
import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.api.Meta
import com.fenrenex.app.features.recording.NoRecordingFoundException
import com.fenrenex.app.model.collection.AlbumIds
import com.fenrenex.models.domain.Album
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.Track
import io.reactivex.Observable
import network.api.RecordingMetadataApi
import io.reactivex.functions.BiFunction

class RecordingContentLoader(
  private val recordingApi: RecordingMetadataApi,
  private val recordingRepository: RecordingRepository,
  private val featureFlags: FeatureFlagsRepository,
  private val getTracksWithDownloadStatus: TrackDownloadStatusMapper
) : StringLoader<ContentState> {

  private fun loadAlbumsForRecording(recording: Recording): Observable<AlbumsAndRecording> {
    return loadAlbums(recording).map { it.toAlbumsAndRecording(recording) }
  }

  private fun ApiResult<Album>.toAlbumsAndRecording(recording: Recording) =
    AlbumsAndRecording(this, recording)

  private fun Throwable.toErrorState(): ContentState.Error = ContentState.Error(this)

  /**
   * A null or empty album list skips the network and yields an ApiResult with an empty list. A
   * failing bulk request is also replaced by that empty result, so an album failure does not turn
   * the screen into Error.
   */
  private fun loadAlbums(recording: Recording): Observable<ApiResult<Album>> {
    return recording.albums
      ?.takeIf { it.isNotEmpty() }
      ?.let { recordingApi.getAlbumsBulk(AlbumIds(it)) }
      ?.onErrorResumeNext(Observable.just(ApiResult(Meta(), emptyList())))
      ?: Observable.just(ApiResult(Meta(), emptyList()))
  }

  /**
   * switchMap drops a pending track lookup when the repository emits a newer recording, and
   * likewise drops a pending album load.
   */
  private fun loadRecording(recordingId: String): Observable<AlbumsAndRecording> =
    recordingRepository.getRecording(recordingId)
      .map(this::unwrapRecording)
      .switchMap(this::loadRecordingWithTracks)
      .switchMap(this::loadAlbumsForRecording)

  /**
   * NotFound throws inside map, which errors the stream, and load then converts that error into
   * ContentState.Error.
   */
  private fun unwrapRecording(result: LookupResult): Recording = when (result) {
    is LookupResult.Found -> result.recording
    LookupResult.NotFound -> throw NoRecordingFoundException
  }

  /**
   * Null tracks are treated as an empty list. Each status emission yields a fresh copy of the
   * recording with the mapped tracks.
   */
  private fun loadRecordingWithTracks(recording: Recording): Observable<Recording> =
    getTracksWithDownloadStatus.getTracksWithDownloadStatus(recording.tracks ?: emptyList())
      .map { recording.withTracks(it) }

  private fun Recording.withTracks(tracks: List<Track>) = copy(tracks = tracks)

  private fun createCombiner(): BiFunction<AlbumsAndRecording, FeatureFlags, ContentState> {
    return BiFunction { albumsAndRecording, flags -> buildContent(albumsAndRecording, flags) }
  }

  private fun buildContent(
    albumsAndRecording: AlbumsAndRecording,
    flags: FeatureFlags
  ): ContentState =
    ContentState.Content(albumsAndRecording.recording, albumsAndRecording.album, flags)

  /**
   * combineLatest emits only after both the recording pipeline and the flags have emitted, then
   * again on each new value from either. onErrorReturn emits Error and ends the stream.
   */
  override fun load(recordingId: String): Observable<ContentState> {
    return Observable.combineLatest(loadRecording(recordingId), featureFlags.get(),
                                    createCombiner())
      .onErrorReturn { it.toErrorState() }
      .startWith(ContentState.Loading)
  }
}
