/*
 * Backs the maxi player screen by turning settings and share clicks into preference writes, a
 * background user-preferences request, analytics events and calls back into the bound View.
 * bindView must run before any method that touches the view, because the lateinit view field is
 * unset until then. Requests started here go into one CompositeDisposable that unbindView clears,
 * so a request still pending when the view detaches is dropped.
 */
package com.fenrenex.app.core.player.ui.maxiplayer

import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.data.model.UserPreferences
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.core.player.ui.model.ContentPage
import com.fenrenex.app.core.player.ui.model.PlayerContent
import com.fenrenex.app.core.utils.LocaleProvider
import com.fenrenex.app.core.utils.navigation.createLinkForTrack
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.core.utils.share.Shareable
import com.fenrenex.app.features.Presenter
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared, so each newly bound view replaces the previous one in bindView.
 */
@Singleton
class MaxiPlayerPresenter @Inject constructor(
    private val preferencesManager: PreferencesManager,
    private var localeProvider: LocaleProvider,
    private var fenrenexAPIService: FenrenexAPIService,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val shareableFactory: Shareable.Factory
) : Presenter<MaxiPlayerPresenter.View> {

    private lateinit var view: View

    interface View : Presenter.View {
        fun updateStreamQualityText()
        fun showSettingsDialog(onStreamQualitySelected: (selectedQuality: StreamQuality) -> Unit)
        fun showShareView(artist: Shareable)
    }

    private var subscriptions: CompositeDisposable = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
    }

    fun trackFoundChromecastDevice() {
        analyticsTracker.trackFoundChromecastDevice()
    }

    /**
     * Only a real change of quality does any work; picking the current quality again leaves
     * preferences, the label and the server untouched. The new value is saved before
     * updateStreamQualityText because the view reads the label text from preferences.
     */
    fun onSettingsClicked() {
        view.showSettingsDialog { selectedQuality: StreamQuality ->
            val currentQuality = preferencesManager.getStreamQuality()
            if (currentQuality != selectedQuality) {
                preferencesManager.saveStreamQuality(selectedQuality)
                view.updateStreamQualityText()
                updateStreamQuality(selectedQuality)
            }
        }
    }

    /**
     * Sends the user's locale together with the raw quality value. The request is subscribed on
     * the io scheduler with no observeOn, and its handlers only log analytics on success or the
     * error through Timber, so nothing here touches the view.
     */
    private fun updateStreamQuality(quality: StreamQuality) {
        subscriptions.add(
            fenrenexAPIService.updateUserPreferences(
                UserPreferences(localeProvider.getUserLocale(), quality.raw)
            )
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                    { newUser: FenrenexUser ->
                        analyticsTracker.trackCompletedAudioQualityChange(quality.raw)
                    },
                    { t: Throwable -> Timber.e(t) }
                )
        )
    }

    /**
     * The share link is built from the track and the page playback started from. Analytics takes
     * the id and type back from the built Shareable, so the logged values match what is shared.
     */
    fun onShareButtonClick(track: PlayerContent.Track, cameFrom: ContentPage) {
        val shareUrl = createLinkForTrack(track, cameFrom)
        val shareTarget = shareableFactory.create(
            track.metaData.trackId, Shareable.ShareableContentType.Track,
            track.metaData.composerName, shareUrl
        )
        analyticsTracker.trackPressedShare(
            shareTarget.contentId,
            shareTarget.contentType,
            shareUrl.toString(),
            fromCapacitor = false
        )
        view.showShareView(shareTarget)
    }

    override fun unbindView() {
        subscriptions.clear()
    }

    fun setRecommendedPlaybackSnackBarShown() {
        preferencesManager.setRecommendedPlaybackSnackBarShown()
        analyticsTracker.trackRecommendedPlaybackSnackBarClosed()
    }
}
