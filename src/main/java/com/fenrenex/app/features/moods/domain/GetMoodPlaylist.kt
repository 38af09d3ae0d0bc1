/*
 * Fetches the playlist for one mood on the io scheduler and delivers the outcome as
 * MoodScreenContract results instead of a stream error. Subscribers see Loading first, then Data
 * pairing the requested mood with the response's result, or a single error result.
 */
package com.fenrenex.app.features.moods.domain

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.moods.MoodScreenContract.Result as MoodResult
import com.fenrenex.app.features.moods.domain.data.model.MoodRaw
import io.reactivex.Observable
import javax.inject.Inject

class GetMoodPlaylist @Inject constructor(
        private val apiService: FenrenexAPIService,
        private val schedulerProvider: BaseSchedulerProvider
) {

    operator fun invoke(mood: MoodRaw): Observable<MoodResult> {
        return apiService.getMoodPlayList(mood.id)
                .subscribeOn(schedulerProvider.io())
                .map<MoodResult> { MoodResult.MoodPlaylistResult.Data(mood, it.result) }
                .onErrorReturn { throwable ->
                    val retrofitException = throwable.asRetrofitException()
                    // A failure is sorted by asRetrofitException's isNetworkError flag, and any
                    // other failure becomes UnknownError, so the stream completes normally after
                    // the error result.
                    if (retrofitException.isNetworkError) {
                        MoodResult.NetworkError(throwable)
                    } else {
                        MoodResult.UnknownError(throwable)
                    }
                }
                .startWith(MoodResult.MoodPlaylistResult.Loading)
    }

}
