/*
 * Starts playback for an entity and passes player state on to observers. playEntity,
 * onTogglePlayback and onPlayButtonClicked each post their work to the ui scheduler. playEntity
 * then fetches PlaybackData on io, keeps the first value, and hands it to the PlayButtonProxy,
 * which binds it and fires a play click. attachPlayButtonProxy must run before any data arrives,
 * because the proxy is lateinit; it also subscribes to the proxy's info and content streams and
 * republishes them through BehaviorSubjects. onDestroy cancels any pending fetch and drops the
 * proxy subscriptions.
 */
package playback.player

import app.navigation.IoEntity
import app.playback.PlaybackInfo
import app.playback.PlaybackItem
import app.playback.PlaybackState
import app.playback2.PlaybackController
import com.fenrenex.app.features.capacitor.domain.models.ErrorMessageRaw
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.player.model.PlaybackData
import app.database.PlayerPlaybackDataProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PlaybackPresenter(
    private val schedulerProvider: BaseSchedulerProvider,
    private val playerPlaybackDataProvider: PlayerPlaybackDataProvider,
    private val playbackManager: PlaybackController
) : PlaybackPresenterContract {

    /**
     * Holds only the two proxy stream subscriptions; the data fetch is tracked separately in
     * playbackDisposable so each can be cancelled on its own.
     */
    private val disposables = CompositeDisposable()
    /**
     * An error reaches only observers subscribed at the moment it is reported; nothing is
     * replayed.
     */
    private val errorSubject: io.reactivex.subjects.PublishSubject<ErrorMessageRaw> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Replays the latest item to each new subscriber, so observers that arrive after an emission
     * still see the current content.
     */
    private val playerContentSubject: io.reactivex.subjects.BehaviorSubject<PlaybackItem> = io.reactivex.subjects.BehaviorSubject.create()
    private val playbackInfoSubject: io.reactivex.subjects.BehaviorSubject<PlaybackInfo> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * Set by attachPlayButtonProxy; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playButtonProxy: PlayButtonProxy
    /**
     * The pending playback-data fetch, if any; replaced by each startPlayback and disposed by it
     * and by onDestroy.
     */
    private var playbackDisposable: Disposable? = null

    private fun emitPlayerContent(value: PlaybackItem) {
        playerContentSubject.onNext(value)
    }

    private fun togglePlaybackOnUi() {
        togglePlayback()
    }

    private fun startPlaybackOnUi(entity: IoEntity) {
        startPlayback(entity)
    }

    private fun pauseAdIfPlaying() {
        if (isAdPlaying()) {
            pauseAd()
        }
    }

    private fun toggleAdOnUi() {
        toggleAd()
    }

    override val errors: Observable<ErrorMessageRaw>
        get() = errorSubject

    private fun reportError(message: String, e: Throwable) {
        errorSubject.onNext(ErrorMessageRaw(message, e))
    }

    private fun reportPlaybackError(e: Throwable) {
        // Falls back to a fixed message when the throwable has none, e.g. a bare
        // RuntimeException().
        reportError(e.message ?: "Default Error obtaining PlaybackData.", e)
    }

    private fun applyPlaybackData(data: PlaybackData) {
        // Order matters: data is bound before the play click fires, so the click acts on the new
        // content.
        playButtonProxy.setPlaybackData(data)
        playButtonProxy.stopButton()
    }

    private fun subscribePlaybackData(observable: Observable<PlaybackData>) {
        // Fetches on io and delivers on ui, where the button is touched; take(1) ends the
        // subscription after the first PlaybackData.
        val obs = observable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .take(1)
        playbackDisposable = obs.subscribe(
            { handlePlaybackData(it) },
            { handlePlaybackError(it) }
        )
    }

    private fun handlePlaybackError(e: Throwable) {
        reportPlaybackError(e)
    }

    private fun handlePlaybackData(data: PlaybackData) {
        applyPlaybackData(data)
    }

    private fun pauseAd() {
        if ((getPlaybackStatus() as PlaybackState.Playing).paused) {
            playbackManager.adCoordinator.resumeAds()
        }
    }

    private fun resumeAd() {
        if (playbackManager.currentPlaybackDuration > 0L) {
            playbackManager.resume()
        }
    }

    private fun isAdPlaying(): Boolean {
        return getPlaybackStatus() is PlaybackState.Playing
    }

    private fun togglePlayback() {
        // Reads the ad state once: a Playing state that is not paused pauses ads, a paused Playing
        // does nothing, and any other value pauses main playback.
        when (val status = playbackManager.adCoordinator.liveState.value) {
            is PlaybackState.Playing -> {
                if (!status.paused) playbackManager.adCoordinator.pauseAds() else Unit
            }
            else -> playbackManager.pause()
        }
    }

    private fun startPlayback(entity: IoEntity) {
        pauseAdIfPlaying()
        // Cancels an earlier fetch so its data cannot arrive after, and override, this entity's.
        playbackDisposable?.dispose()

        // The catch covers only a throw from getPlaybackData itself; errors emitted by the stream
        // go to handlePlaybackError.
        try {
            subscribePlaybackData(playerPlaybackDataProvider.getPlaybackData(entity))
        } catch (e: Exception) {
            Timber.e(e)
            reportError(
                "Error starting playback for ${entity.entityType} with id/slug ${entity.entityIdOrSlug}. Message: ${e.message}", e
            )
        }
    }

    private fun toggleAd() {
        if (isAdPlaying()) {
            pauseAd()
        } else {
            resumeAd()
        }
    }

    private fun getPlaybackStatus() = playbackManager.adCoordinator.liveState.value

    private fun subscribeToPlaybackInfo() {
        // Both subscribing and observing use io, so playbackInfo observers receive values on an io
        // thread, not ui.
        val disposable = playButtonProxy.observePlaybackInfo()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .subscribe { emitPlaybackInfo(it) }
        disposables.add(disposable)
    }

    private fun emitPlaybackInfo(t: PlaybackInfo) {
        playbackInfoSubject.onNext(t)
    }

    private fun subscribeToPlayerContent() {
        val disposable = playButtonProxy.observePlayerContent()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .subscribe { emitPlayerContent(it) }
        disposables.add(disposable)
    }

    override val playerContent: Observable<PlaybackItem>
        get() = playerContentSubject

    override val playbackInfo: Observable<PlaybackInfo>
        get() = playbackInfoSubject

    override fun onTogglePlayback() {
        // Returns immediately; the toggle runs later on the ui thread, not the caller's.
        schedulerProvider.ui().scheduleDirect {
            togglePlaybackOnUi()
        }
    }

    override fun attachPlayButtonProxy(playButtonProxy: PlayButtonProxy) {
        this.playButtonProxy = playButtonProxy
        // Subscribed here because the proxy exists only from this point; each call replaces the
        // previous pair of subscriptions.
        disposables.clear()
        subscribeToPlaybackInfo()
        subscribeToPlayerContent()
    }

    override fun onPlayButtonClicked() {
        schedulerProvider.ui().scheduleDirect {
            toggleAdOnUi()
        }
    }

    override fun playEntity(entity: IoEntity) {
        // The entity is captured and the whole startPlayback sequence runs later on ui.
        schedulerProvider.ui().scheduleDirect {
            startPlaybackOnUi(entity)
        }
    }

    override fun onDestroy() {
        playbackDisposable?.dispose()
        // clear() leaves the CompositeDisposable reusable, so a later attachPlayButtonProxy can
        // subscribe again; the subjects are not completed.
        disposables.clear()
    }
}
