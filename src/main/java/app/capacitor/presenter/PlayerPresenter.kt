/*
 * Bridges the playback controller and the web side. Player content and playback info flow from the
 * controller's streams to PlayerPlugin, and playback commands flow from the web to the controller.
 * refresh() creates the subscriptions, and each subscription is kept in the base class's
 * disposables. Content and info pass through the default schedulers before reaching the plugin,
 * while controller errors go to CapacitorErrorReporter. onDestroy runs the base cleanup and then
 * destroys the controller.
 */
package app.capacitor.presenter

import app.capacitor3.CapacitorErrorReporter
import app.di.widget.WebEvent
import app.di.widget.WebEventDispatcher
import app.injection.VideoInformation
import app.navigation.IoEntity
import app.navigation.OperationResult
import app.playback.PlaybackInfo
import app.playback.PlaybackItem
import com.getcapacitor.Bridge
import com.fenrenex.app.features.capacitor.domain.models.ErrorMessageRaw
import com.fenrenex.app.features.capacitor.presentation.web.plugin.PlayerPlugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.rxkotlin.plusAssign
import playback.player.PlaybackPresenterContract

/**
 *  Presents the actions regarding playback, also receives updates about the playback state.
 */
class PlayerPresenter(
    private val playerController: PlaybackPresenterContract,
    private val schedulerProvider: BaseSchedulerProvider,
    private val eventDispatcher: WebEventDispatcher,
    private val errorReporter: CapacitorErrorReporter,
) : BasePluginPresenter<PlayerPlugin>() {

    override fun getViewType(): Class<*> = PlayerPlugin::class.java

    private fun observePlayerState() {
        // The subscription is added to disposables so the clear at the start of refresh() removes
        // it before a new one is made.
        playerController.playerContent
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe(this::handlePlayerState)
            .also(disposables::plusAssign)
    }

    /**
     * Routes each emitted item by its subtype, so the web receives tracks and ads through separate
     * plugin calls.
     */
    private fun handlePlayerState(it: PlaybackItem) {
        when(it) {
            is PlaybackItem.TrackItem -> sendCurrentPlayedTrack(it)
            is PlaybackItem.AdItem -> sendCurrentPlayedAd(it)
        }
    }

    private fun observeErrors() {
        // Unlike the other two streams, errors are subscribed and observed on the io scheduler
        // instead of going through applyDefaultSchedulers.
        playerController.errors
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.io())
            .subscribe(this::reportError)
            .also(disposables::plusAssign)
    }

    private fun reportError(it: ErrorMessageRaw) {
        errorReporter.reportError(customMessage = it.customMessage, throwable = it.throwable)
    }

    private fun observePlaybackInfo() {
        playerController.playbackInfo
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe(::handlePlaybackInfo)
            .also(disposables::plusAssign)
    }

    private fun handlePlaybackInfo(playbackInfo: PlaybackInfo) {
        sendPlaybackInfo(playbackInfo)
    }


    private fun subscribeAll() {
        observePlayerState()
        observePlaybackInfo()
        observeErrors()
    }

    override fun start() {
        getPlugin<PlayerPlugin>().presenter = this
    }

    override fun attach(bridge: Bridge) {
        loadPlugin(bridge, "PlayerPlugin")
    }

    /**
     * Each refresh drops the earlier subscriptions and subscribes to all three streams again.
     */
    override fun refresh() {
        disposables.clear()
        subscribeAll()
    }

    /**
     * Sends a new current played ad to web's side
     */
    fun sendCurrentPlayedAd(ad: PlaybackItem.AdItem) {
        getPlugin<PlayerPlugin>().androidSendsCurrentPlayedAd(ad)
    }

    /**
     * The base cleanup runs first, then the controller is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerController.onDestroy()
    }

    /**
     * Called for every TrackItem the content stream emits while subscribed, as well as directly by
     * callers.
     */
    fun sendCurrentPlayedTrack(track: PlaybackItem.TrackItem) {
        getPlugin<PlayerPlugin>().androidSendsCurrentPlayedTrack(track)
    }

    fun sendPlaybackInfo(playbackInfo: PlaybackInfo){
        getPlugin<PlayerPlugin>().androidSendsPlaybackInfo(playbackInfo)
    }

    /**
     * Hands the entity to the controller's playEntity and returns Success without waiting for
     * playback to start.
     */
    fun saveEntity(entity: IoEntity): OperationResult{
        playerController.playEntity(entity)

        return OperationResult.Success
    }

    /**
     * Video is not given to the playback controller; it goes out as a PlayVideo event instead.
     */
    fun sendVideoInformation(videoInformation: VideoInformation): OperationResult {
        eventDispatcher.dispatch(WebEvent.PlayVideo(videoInformation))

        return OperationResult.Success
    }

    /**
     * Pausing goes through onTogglePlayback rather than a dedicated pause call, while
     * resumePlayback uses onPlayButtonClicked.
     */
    fun pausePlayback(): OperationResult{
        playerController.onTogglePlayback()

        return OperationResult.Success
    }

    fun resumePlayback(): OperationResult{
        playerController.onPlayButtonClicked()

        return OperationResult.Success
    }

    companion object
}
