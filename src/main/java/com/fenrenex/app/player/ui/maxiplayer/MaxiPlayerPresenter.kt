/*
 * Connects the maxi player view to preferences, the API and analytics. The view is bound and
 * unbound along with its window lifecycle. A settings click opens the view's quality dialog, and a
 * changed quality is saved, shown on the view, then sent to the API with the user locale. The
 * request runs on the io scheduler and is held in a CompositeDisposable that unbindView clears, so
 * a pending update is dropped when the view detaches.
 */
package com.fenrenex.app.player.ui.maxiplayer

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.model.UserPreferences
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.util.LocaleProvider
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class MaxiPlayerPresenter @Inject constructor(
        private val preferencesManager: PreferencesManager,
        private val localeProvider: LocaleProvider,
        private val fenrenexAPIService: FenrenexAPIService,
        private val analyticsTracker: BaseAnalyticsTracker,
        private val schedulerProvider: BaseSchedulerProvider
) : Presenter<MaxiPlayerPresenter.View> {

    /**
     * Set by bindView; because it is lateinit, any use before bindView throws.
     */
    private lateinit var view: View
    private val subscriptions = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
    }

    fun trackFoundChromecastDevice() {
        analyticsTracker.trackFoundChromecastDevice()
    }

    fun onSettingsClicked() {
        view.showSettingsDialog { selectedQuality ->
            if (preferencesManager.getStreamQuality() != selectedQuality) {
                // Save first, because the view's updateStreamQualityText reads the label back from
                // preferences.
                preferencesManager.saveStreamQuality(selectedQuality)
                view.updateStreamQualityText()
                updateStreamQuality(selectedQuality)
            }
        }
    }

    private fun updateStreamQuality(selectedQuality: StreamQuality) {
        subscriptions.add(fenrenexAPIService.updateUserPreferences(UserPreferences(
                localeProvider.getUserLocale(), selectedQuality.raw
        ))
                .subscribeOn(schedulerProvider.io())
                .subscribe({
                    // Tracked only when the request succeeds; errors are only logged with Timber
                    // and never reach the view.
                    analyticsTracker.trackCompletedAudioQualityChange(selectedQuality.raw)
                }, Timber::e))
    }

    override fun unbindView() {
        // clear() disposes pending requests but leaves the container usable, so a later bindView
        // can add new ones.
        subscriptions.clear()
    }

    fun setRecommendedPlaybackSnackBarShown() {
        preferencesManager.setRecommendedPlaybackSnackBarShown()
        analyticsTracker.trackRecommendedPlaybackSnackBarClosed()
    }

    interface View : Presenter.View {
        fun showSettingsDialog(onStreamQualitySelected: (StreamQuality) -> Unit)
        fun updateStreamQualityText()
    }
}
