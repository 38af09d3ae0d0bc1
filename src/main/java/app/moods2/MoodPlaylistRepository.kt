/*
 * Loads the playlist for one mood and reports progress as a stream of screen results: a loading
 * result first, then either the playlist data or an error result.
 */
package app.moods2

import app.player2.PlayerApi
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.feature.moods.ui.MoodsContract.Result
import com.fenrenex.feature.moods.ui.MoodsContract.Result.MoodPlaylistResult
import com.fenrenex.feature.moods.ui.MoodsContract.Result.NetworkError
import com.fenrenex.feature.moods.ui.MoodsContract.Result.UnknownError
import com.fenrenex.models.api.ApiMood
import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.models.api.ApiSingleResult
import com.fenrenex.network.errors.asRetrofitException
import io.reactivex.Observable

internal class MoodPlaylistRepository(
    private val playerApi: PlayerApi,
    private val schedulerProvider: BaseSchedulerProvider,
) {

    /**
     * The API call is subscribed on the io scheduler. Errors never reach the subscriber: each is
     * printed, then turned into a network or unknown error result, and the stream completes.
     */
    fun loadMoodPlaylist(mood: ApiMood): Observable<Result> {
        return playerApi.getMoodPlaylist(mood.id)
            .subscribeOn(schedulerProvider.io())
            .map { it.toLoadedState(mood) }
            .doOnError {
                it.printStackTrace()
            }
            .onErrorReturn { it.toErrorState() }
            .startWith(MoodPlaylistResult.MoodPlaylistLoading)
    }

    /**
     * The result field is cast to ApiMoodPlaylist; a failed cast throws inside map, so it also
     * ends up as an error result.
     */
    private fun ApiSingleResult<ApiMoodPlaylist>.toLoadedState(mood: ApiMood): Result =
        MoodPlaylistResult.Data(
            mood = mood,
            playlist = this.result as ApiMoodPlaylist,
        )

    private fun Throwable.toErrorState(): Result =
        when {
            // The same Throwable is kept in the result whichever branch is taken.
            this.asRetrofitException().isNetworkError -> NetworkError(this)
            else -> UnknownError(this)
        }
}
