/*
 * Connects the web app to the native player. Play, stop and resume calls from the web app go
 * straight to PlayerController and are answered with a success result. Once webAppMounted is
 * called, the controller's content, playback-info and error streams are subscribed: track, ad and
 * playback info are pushed back through the plugin, and errors go to ErrorReporter. Listening for
 * the play button proxy starts at construction instead, so it does not wait for the mount call.
 * Every subscription is added to the inherited subscriptions container.
 */
package com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter

import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import com.fenrenex.app.common.data.model.PlaybackInfo
import com.fenrenex.app.core.player.ui.model.PlayerContent
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.capacitor.domain.player.PlayerController
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel
import com.fenrenex.app.features.capacitor.presentation.web.contracts.PlayerPluginContract
import com.fenrenex.app.features.capacitor.presentation.web.helper.ErrorReporter
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.Contract
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult
import com.fenrenex.app.features.capacitor.presentation.web.plugin.PlayerPlugin

import javax.inject.Inject

class PlayerPluginPresenter @Inject constructor(
    private val playerController: PlayerController,
    override val schedulerProvider: BaseSchedulerProvider,
    private val webEventChannel: WebEventChannel,
    private val errorReporter: ErrorReporter
) : BasePluginPresenterImpl<PlayerPlugin>(), PlayerPluginContract.Presenter {

    companion object {
        const val PLAYER_PLUGIN_NAME = "PlayerPlugin"
    }

    init {
        // Runs when the presenter is constructed, before initialize or webAppMounted, so this
        // subscription exists even if the web app never mounts.
        awaitPlayButtonProxy()
    }

    @Contract
    @CalledBy(caller = "web_app")
    override fun androidShouldPlay(entity: IOEntity): SimpleResult {
        // Success is returned as soon as play returns, so the result does not show whether
        // playback actually starts. Playback errors arrive later through getErrors.
        playerController.play(entity)
        return SimpleResult.success()
    }

    @Contract
    @CalledBy(caller = "web_app")
    override fun androidShouldStopPlayback(): SimpleResult {
        playerController.pausePlayback()
        return SimpleResult.success()
    }

    @Contract
    @CalledBy(caller = "web_app")
    override fun androidShouldResume(): SimpleResult {
        playerController.resumePlayback()
        return SimpleResult.success()
    }

    @Contract
    @CalledBy(caller = "android")
    override fun androidSendsCurrentPlayedTrack(track: PlayerContent.Track) {
        // Uses the inherited plugin reference, so this only reaches the web app once the base
        // setup has provided that plugin.
        plugin.androidSendsCurrentPlayedTrack(track)
    }

    @Contract
    @CalledBy(caller = "android")
    override fun androidSendsCurrentPlayedAd(ad: PlayerContent.Ad) {
        plugin.androidSendsCurrentPlayedAd(ad)
    }

    @Contract
    @CalledBy(caller = "android")
    override fun androidSendsPlaybackInfo(playbackInfo: PlaybackInfo) {
        plugin.androidSendsPlaybackInfo(playbackInfo)
    }

    override fun initialize(bridge: Bridge) {
        // The name passed here is the constant from the companion object. The base class uses it
        // when it sets up this plugin on the bridge.
        initializeBase(bridge, PLAYER_PLUGIN_NAME)
    }

    override fun bindToPlugin() { plugin.setPresenter(this) }

    /**
     * Each call adds a new set of content, playback and error subscriptions, so it is expected
     * once per mount.
     */
    override fun webAppMounted() { setupSubscriptions() }

    override val capacitorPluginClass: Class<out Plugin> = PlayerPlugin::class.java

    override fun onDestroy() {
        // Base teardown runs first, then the controller is released.
        super.onDestroy()
        playerController.onDestroy()
    }

    private fun setupSubscriptions() {
        observePlayerContentChanges()
        observePlaybackInfoChanges()
        observeErrorEvents()
    }

    private fun observeErrorEvents() {
        // Unlike the content and playback streams, errors are both subscribed and observed on the
        // io scheduler. Each error's customMessage and throwable go to the reporter.
        val subscription = playerController.getErrors()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .subscribe { errorReporter.reportError(it.customMessage, it.throwable) }

        subscriptions.add(subscription)
    }

    private fun observePlayerContentChanges() {
        val subscription = playerController.getPlayerContent()
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe {
                // Track values go to the track sender and Ad values to the ad sender. Because this
                // when is a statement, any other content value is ignored.
                when (it) {
                    is PlayerContent.Track -> androidSendsCurrentPlayedTrack(it)
                    is PlayerContent.Ad -> androidSendsCurrentPlayedAd(it)
                }
            }

        subscriptions.add(subscription)
    }

    private fun observePlaybackInfoChanges() {
        val subscription = playerController.getPlaybackInfo()
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe {
                androidSendsPlaybackInfo(it)
            }

        subscriptions.add(subscription)
    }

    // Hands the play button proxy to the player once the web app reports it ready
    private fun awaitPlayButtonProxy() {
        // Only PlayButtonProxyReady events get through. The cast in map cannot fail, because
        // filter has already dropped every other event type.
        val subscription = webEventChannel
            .getEvents()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .filter { it is WebEventChannel.WebEvent.PlayButtonProxyReady  }
            .map { it as WebEventChannel.WebEvent.PlayButtonProxyReady }
            .subscribe {
                playerController.setPlayButtonProxy(it.playButtonProxy)
            }

        subscriptions.add(subscription)
    }

}
