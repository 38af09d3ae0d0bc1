/*
 * Drives a web download toggle for one entity at a time. attachToggle stores the proxy and
 * forwards its status stream. subscribe sets the entity and starts a background fetch. download
 * fetches PlaybackData, then re-enables the toggle and preloads images, while cancelDownload
 * disables the toggle. Status updates and errors reach callers through two PublishSubjects, so a
 * subscriber sees only events emitted after it subscribes. attachToggle must run before subscribe,
 * because subscribe touches the lateinit proxy.
 */
package app.download2

import app.download.cache.PlaybackPreloader
import app.navigation.IoEntity
import app.rx.factory.ObservableFactory
import com.fenrenex.app.features.capacitor.domain.models.ErrorMessageRaw
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.models.ui.DownloadStatusUpdate
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.security.InvalidParameterException
import javax.inject.Singleton

@Singleton
class DownloadTogglePresenter(
    private val fetchEntity: ObservableFactory,
    private val schedulerProvider: BaseSchedulerProvider,
    @Named(CoroutinesModule.UI_SCOPE) private val uiScope: CoroutineScope,
    private val cacheImagesForPlaybackDataUseCase: PlaybackPreloader
) : DownloadToggleContract {

    /**
     * Set by subscribe and cleared by unsubscribe. While it is null, download and cancelDownload
     * throw and status updates are not forwarded.
     */
    private var entity: IoEntity? = null

    private lateinit var downloadToggleProxy: DownloadToggleProxy

    private val downloadStatusSubscriptions = CompositeDisposable()
    /**
     * Holds the fetches for the current entity. cancelDownload clears it so it can be reused;
     * onDestroy disposes it, after which any subscription added to it is disposed at once.
     */
    private val refreshSubscriptions = CompositeDisposable()

    /**
     * Holds the pending toggle update from the last loaded PlaybackData. Each entry point cancels
     * it first, so a stale update from an earlier request does not land after a newer one.
     */
    private var refreshJob: Job? = null

    private val downloadStatusSubject = PublishSubject.create<DownloadStatusUpdate>()
    private val errorSubject = PublishSubject.create<ErrorMessageRaw>()

    override fun errors(): Observable<ErrorMessageRaw> = errorSubject

    override fun attachToggle(downloadToggleProxy: DownloadToggleProxy) {
        this.downloadToggleProxy = downloadToggleProxy

        subscribeDownloadStatus()
    }

    override fun download() {
        if (!hasEntity()) {
            throw IllegalStateException("Before invoking a download, subscribe() needs to be called.")
        }

        refreshJob?.cancel()

        obtainPlaybackData()
    }

    override fun downloadStatusUpdates(): Observable<DownloadStatusUpdate> {
        return downloadStatusSubject
    }

    override fun unsubscribe() {
        refreshJob?.cancel()

        entity = null
    }

    override fun subscribe(entity: IoEntity) {
        refreshJob?.cancel()

        this.entity = entity

        // Throws if attachToggle has not yet set the lateinit proxy.
        downloadToggleProxy.setPlaylist(entity)

        subscribeRefresh()
    }

    override fun onDestroy() {
        refreshJob?.cancel()

        downloadStatusSubscriptions.dispose()
        refreshSubscriptions.dispose()
    }

    override fun cancelDownload() {
        if (!hasEntity()) {
            throw IllegalStateException("Before invoking a download, subscribe() needs to be called.")
        }

        refreshJob?.cancel()
        // Drops in-flight fetches, so a late PlaybackData cannot re-enable the toggle after it is
        // disabled here.
        refreshSubscriptions.clear()

        schedulerProvider.ui().scheduleDirect {
            invokeShowDownloaded()
        }
    }

    private fun subscribeRefresh() {
        try {
            // The fetched PlaybackData is discarded and only failures surface, via errorSubject.
            // The as-cast throws if create does not return an Observable, and the catch reports
            // that as well.
            entity?.let {
                refreshSubscriptions.add(
                    (fetchEntity.create(it) as Observable<*>).cast(PlaybackData::class.java)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.io())
                        .subscribe(::ignorePlaybackData, ::handleRefreshError)
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
            reportError("Error refreshing downloaded entity.", e)
        }
    }

    private fun ignorePlaybackData(playbackData: PlaybackData) {
        // no-op
    }

    private fun handleRefreshError(throwable: Throwable) {
        reportError("Error refreshing downloaded entity.", throwable)
    }

    private fun hasEntity(): Boolean {
        return entity != null
    }

    private fun subscribeDownloadStatus() {
        downloadStatusSubscriptions.add(
            downloadToggleProxy.getDownloadStatus()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe(::onDownloadStatusUpdate)
        )
    }

    private fun onDownloadStatusUpdate(downloadStatusUpdate: DownloadStatusUpdate) {
        if (hasEntity()) {
            downloadStatusSubject.onNext(downloadStatusUpdate)
        }
    }

    /**
     * Runs the same fetch as subscribeRefresh, but a result leads on to onPlaybackDataReady. Only
     * an InvalidParameterException thrown while building the chain is reported here; other
     * exceptions reach the caller of download.
     */
    private fun obtainPlaybackData() {
        try {
            entity?.let {
                refreshSubscriptions.add(
                    (fetchEntity.create(it) as Observable<*>).cast(PlaybackData::class.java)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.io())
                        .subscribe(::onPlaybackDataLoaded, ::handleObtainError)
                )
            }
        } catch (e: InvalidParameterException) {
            Timber.e(e)
            reportError("Error obtaining PlaybackData for requested Entity.", e)
        }
    }

    private fun onPlaybackDataLoaded(playbackData: PlaybackData) {
        onPlaybackDataReady(playbackData)
    }

    private fun onPlaybackDataReady(playbackData: PlaybackData) {
        refreshJob?.cancel()

        // The coroutine only posts to the UI scheduler. Once that post has run, cancelling
        // refreshJob does not stop the toggle update already queued.
        refreshJob = uiScope.launch {
            schedulerProvider.ui().scheduleDirect {
                invokeShowNotDownloaded()
            }
        }

        // Image preloading runs in its own untracked coroutine, so cancelling refreshJob never
        // stops it.
        uiScope.launch {
            cacheImagesForPlaybackDataUseCase.preloadPlaybackImages(playbackData)
        }
    }

    private fun invokeShowNotDownloaded() {
        downloadToggleProxy.showNotDownloaded()
    }

    private fun invokeShowDownloaded() {
        downloadToggleProxy.showDownloaded()
    }

    private fun handleObtainError(error: Throwable) {
        reportError("Error obtaining PlaybackData for requested Entity.", error)
    }

    private fun reportError(message: String, cause: Throwable) {
        errorSubject.onNext(ErrorMessageRaw(message, cause))
    }
}
