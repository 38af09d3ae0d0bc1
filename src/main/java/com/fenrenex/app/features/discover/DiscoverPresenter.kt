/*
 * Drives the Discover tab. On bind, it subscribes to the content use case and maps each Loading,
 * Content or Error result onto View calls. It also starts a memory watcher that can switch the
 * view to low-resolution images. All Rx work is held in one CompositeDisposable, which unbindView
 * disposes when it stops the memory watcher. A welcome message is scheduled two seconds after
 * content arrives, until onInAppOnboardingMessageClosed records in preferences that it was closed,
 * and the no-internet error's retry action re-runs the same load.
 */
package com.fenrenex.app.features.discover

import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.presentation.utils.MemoryUsageObserver
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.features.discover.domain.DiscoverGroup
import com.fenrenex.app.features.discover.domain.GetDiscoverContent
import com.fenrenex.app.features.discover.domain.GetDiscoverContentResult
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Discover tab presenter.
 */
@DiscoverScreen
class DiscoverPresenter @Inject constructor(
    private val getContent: GetDiscoverContent,
    private val memoryUsageObserver: MemoryUsageObserver,
    private val preferencesManager: PreferencesManager,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<DiscoverPresenter.View> {

    /**
     * Holds the content load, every retry and every welcome-message timer, so one dispose in
     * unbindView cancels them all.
     */
    private var subscriptions = CompositeDisposable()

    private val screenName = "Discover"

    override fun bindView(view: View) {
        loadContent(view)
        watchMemoryConsumption(view)
    }

    private fun loadContent(view: View) {
        subscriptions.add(
            getContent()
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe(
                    onResult(view),
                    { Timber.e("Unexpected error occurred when loading content") }
                )
        )
    }

    /**
     * Returns a lambda bound to the given view, so each emission of the content stream, including
     * those from a retry, updates that same view.
     */
    private fun onResult(view: View): (GetDiscoverContentResult) -> Unit = {
        when (it) {
            GetDiscoverContentResult.Loading -> {
                view.showProgress()
                // Loading also clears an earlier no-internet error, so a retry from that error
                // replaces its panel with the progress indicator.
                view.hideNoInternetError()
            }

            is GetDiscoverContentResult.Content -> {
                view.showDiscoverGroups(it.dicoverGroups, it.featureFlags.isPlayIndividualTracksOn)
                view.hideProgress()

                // Runs on every Content result, so if content is emitted again before the message
                // is closed, another timer is scheduled.
                showWelcomeMessageIfNeeded(view)
            }

            is GetDiscoverContentResult.Error -> {
                onContentLoadError(view, it.error)
                view.hideProgress()
            }
        }
    }

    private fun showWelcomeMessageIfNeeded(view: View) {
        // The flag is written only in onInAppOnboardingMessageClosed, so merely showing the
        // message does not stop it from appearing again.
        if (!wasWelcomeMessageAlreadyShown()) {
            subscriptions.add(
                Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .compose(schedulerProvider.applyDefaultSchedulers())
                    .subscribe {
                        view.showWelcomeMessage()
                    }
            )
        }
    }

    private fun onContentLoadError(view: View, error: Throwable) {
        val retrofitException = error.asRetrofitException()
        if (retrofitException.isNetworkError) {
            // The retry lambda calls loadContent again, which adds a fresh subscription to the
            // same composite.
            view.showNoInternetError { loadContent(view) }
        } else {
            view.showError(retrofitException)
        }
    }

    private fun watchMemoryConsumption(view: View) {
        // The callback only switches the view to low-resolution images; the two numbers are passed
        // to MemoryUsageObserver as they stand.
        memoryUsageObserver.observe(
            { view.useLowResolutionImages() },
            0.1f,
            10L
        )
    }

    fun onViewBecameVisible() {
        analyticsTracker.trackDiscoverPageVisited()
    }

    private fun wasWelcomeMessageAlreadyShown(): Boolean {
        return preferencesManager.isInAppOnboardingAlreadyShownForDiscover()
    }

    fun onInAppOnboardingMessageClosed() {
        preferencesManager.setInAppOnboardingAlreadyShownForDiscover()
        analyticsTracker.trackInAppOnboardingMessageClosed(screenName)
    }

    fun trackInAppOnbaordingMessageShown() {
        analyticsTracker.trackInAppOnbaordingMessageShown(screenName)
    }

    override fun unbindView() {
        memoryUsageObserver.stopObserving()
        subscriptions.dispose()
    }

    interface View : Presenter.View {

        fun showProgress()

        fun hideProgress()

        fun showDiscoverGroups(discoverGroups: List<DiscoverGroup>, isPlayIndividualTracksOn: Boolean)

        fun showNoInternetError(onRetryClickListener: () -> Unit)

        fun hideNoInternetError()

        fun showWelcomeMessage()

        fun useLowResolutionImages()

        val isoTime: String
    }
}
