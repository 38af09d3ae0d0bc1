/*
 * Appends tracks to an existing collection in three steps: refresh it by id, read the stored copy,
 * then write that copy back with the new tracks added to its end. Appending to the stored copy
 * rather than to the caller's handle means that tracks added elsewhere since the handle was taken
 * are kept. A difference between the handle's track count and the stored count is only reported to
 * analytics and never stops the write. Results follow the pattern InProgress, then a true/false
 * pair of PlaylistUpdated or Error, so one-shot flags are raised and then cleared.
 */
package com.fenrenex.app.features.telrator.domain.usecases

import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.telrator.domain.TelraTorRepository.FetchByIdResult
import com.fenrenex.app.features.telrator.domain.TelraTorRepository.GetTelraTorByIdResult
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreen
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.InProgress
import io.reactivex.Observable
import io.reactivex.Observable.just
import javax.inject.Inject

@AddToPlaylistScreen
class AddTracksToTelraTorReal @Inject constructor(
        private val repository: TelraTorRepository,
        private val analyticsTracker: BaseAnalyticsTracker
) : AddTracksToTelraTor {

    override fun invoke(
            playlist: TelraTorFlyweight,
            tracksToAdd: List<Track>
    ): Observable<AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult> {
        // fetchById runs first so that getById reads a copy that has just been refreshed. Its
        // Success or Failure decides which branch runs.
        return repository
                .fetchById(playlist.id)
                .flatMap { result ->
                    when (result) {
                        is FetchByIdResult.Failure -> {
                            // On fetch failure, Error(showUnknownError = true) is followed by
                            // Error(showUnknownError = false), so the flag does not stay set. No
                            // InProgress is emitted on this path.
                            just<AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult>(
                                    AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.Error(
                                            showUnknownError = true
                                    ),
                                    AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.Error(
                                            showUnknownError = false
                                    )
                            )
                        }
                        is FetchByIdResult.Success -> {
                            // Only the first Found value is used. take(1) stops any later Found
                            // emission from getById from appending the same tracks a second time.
                            // If getById completes without ever emitting Found, this branch
                            // completes with no results at all, not even InProgress.
                            return@flatMap repository
                                    .getById(playlist.id)
                                    .filter { result -> result is GetTelraTorByIdResult.Found }
                                    .take(1)
                                    .cast(GetTelraTorByIdResult.Found::class.java)
                                    .map { foundResult -> foundResult.value }
                                    .flatMap { freshlyFetchedPlaylist ->
                                        checkForCollision(playlist.tracksCount, freshlyFetchedPlaylist.tracks.size)
                                        // The new list is the stored tracks followed by
                                        // tracksToAdd, with no de-duplication. For example, 6
                                        // stored tracks plus 2 new ones gives 8. Only failures of
                                        // update, or of the results that follow it, become the
                                        // Error pair. The trailing startWith emits InProgress once
                                        // the stored copy has been read, before update is
                                        // subscribed, and ahead of either outcome.
                                        repository
                                                .update(freshlyFetchedPlaylist.copy(tracks = freshlyFetchedPlaylist.tracks + tracksToAdd))
                                                .andThen(
                                                        just<AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult>(
                                                                AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.PlaylistUpdated(
                                                                        true
                                                                ),
                                                                AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.PlaylistUpdated(
                                                                        false
                                                                )
                                                        )
                                                )
                                                .onErrorResumeNext(
                                                        just(
                                                                AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.Error(
                                                                        showUnknownError = true
                                                                ),
                                                                AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.Error(
                                                                        showUnknownError = false
                                                                )
                                                        )
                                                )
                                                .startWith(InProgress)
                                    }
                        }
                    }
                }
    }

    /**
     * Compares the handle's in-memory count with the stored count. For example, 5 versus 6 means
     * the collection changed since the handle was taken. A mismatch is sent to trackError with an
     * IllegalStateException and null as the last argument. Nothing is thrown, and when the counts
     * are equal nothing happens.
     */
    private fun checkForCollision(trackCountBeforeFetch: Int, trackCountAfterFetch: Int) {
        if (trackCountBeforeFetch != trackCountAfterFetch) {
            analyticsTracker.trackError(
                    "AddTracksToTelraTor: Track count collision detected. Previously was $trackCountBeforeFetch, now after fetching is $trackCountAfterFetch.",
                    IllegalStateException("Fetched personal playlist track count differs from in memory state."),
                    null
            )
        }
    }
}
