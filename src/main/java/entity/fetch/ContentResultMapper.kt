/*
 * Converts the state streams of each content source into streams of Result, where success carries
 * Unit and failure carries the error. The playlist and recording mappers drop Loading states, so
 * subscribers see only outcomes. switchMap replaces each state with a one-item Observable.
 */
package entity.fetch

import app.di.errors.ContentState
import app.offline.PlaylistContentState
import app.playlists.TelraTorRepository.FetchState
import io.reactivex.Observable

class ContentResultMapper {

    fun mapTelraTor(source: Observable<FetchState>): Observable<Result<*>> {
        return source
            .switchMap {
                when (it) {
                    // Loading is not filtered out here, so it is emitted as a failure, and Empty
                    // counts as success.
                    FetchState.Loading -> Observable.just(Result.failure(Exception("Could not fetch PP from remote.")))
                    FetchState.Empty -> Observable.just(Result.success(Unit))
                }
            }
    }

    fun mapPlaylistOrAlbum(source: Observable<PlaylistContentState>): Observable<Result<*>> {
        return source
            .filter { result -> result != PlaylistContentState.Loading }
            .switchMap {
                when (it) {
                    is PlaylistContentState.Content -> Observable.just(Result.success(Unit))
                    is PlaylistContentState.Error -> Observable.just(Result.failure(it.error))
                    else -> Observable.error<Result<Unit>>(IllegalStateException())
                }
            }
    }

    fun mapRecording(source: Observable<ContentState>): Observable<Result<*>> {
        return source
            .filter { t -> t != ContentState.Loading }
            .switchMap {
                when (it) {
                    is ContentState.Content -> Observable.just(Result.success(Unit))
                    is ContentState.Error -> Observable.just(Result.failure(it.error))
                    else -> Observable.error<Result<Unit>>(IllegalStateException("Unexpected state of $it."))
                }
            }
    }
}
