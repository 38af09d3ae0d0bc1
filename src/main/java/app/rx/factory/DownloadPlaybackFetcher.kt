/*
 * Turns an IoEntity into a single-item stream of PlaybackData read from the download provider,
 * with both subscription and delivery on the IO scheduler.
 */
package app.rx.factory

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import app.database.DownloadPlaybackDataProvider

import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable

import app.navigation.IoEntity

class DownloadPlaybackFetcher(
    private val schedulerProvider: BaseSchedulerProvider,
    private val downloadPlaybackDataProvider: DownloadPlaybackDataProvider
) : ObservableFactory {

    override fun create(entity: IoEntity): Observable<PlaybackData> {
        // take(1) completes the stream after the first emission.
        return downloadPlaybackDataProvider.invoke(entity)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .take(1)
    }
}
