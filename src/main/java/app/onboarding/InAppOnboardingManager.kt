/*
 * Shows a main tab's in-app onboarding message two seconds after the user arrives there, until its
 * flag is set. onLocationChanged emits a reset, stores the location and runs the three per-tab
 * checks. A matching check whose flag is unset starts a timer. If the tab still matches when the
 * timer fires, the message goes out through showObservable, and its click action sets the flag.
 */
package app.onboarding

import app.device.AnalyticsTracker
import app.navigation.toMainTab
import com.fenrenex.app.R
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class InAppOnboardingManager(
    private val preferencesManager: PreferencesManager,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: AnalyticsTracker,
) {

    /**
     * Subscribers only get messages emitted after they subscribe, because a PublishSubject replays
     * nothing.
     */
    private val showSubject = PublishSubject.create<OnboardingMessage>()
    val showObservable: Observable<OnboardingMessage> = showSubject
    private val resetSubject = PublishSubject.create<Unit>()
    val resetObservable: Observable<Unit> = resetSubject
    /**
     * Empty until the first onLocationChanged, so any first non-empty location counts as a change.
     */
    private var location = ""
    private val disposables = CompositeDisposable()

    // Shows the message after a delay, but only if the condition still holds then.
    private fun scheduleOnboarding(message: OnboardingMessage, condition: () -> Boolean) {
        // Cancels any pending timer, so at most one message waits at a time and the newest
        // schedule replaces it.
        disposables.clear()
        Observable.timer(DELAY_MS, TimeUnit.MILLISECONDS)
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe {
                // Re-checked when the timer fires. If the user leaves Discover within two seconds
                // for a tab with nothing to schedule, the condition fails and nothing is shown.
                if (condition()) {
                    showSubject.onNext(message)
                }
            }
            .also { disposables.add(it) }
    }

    private fun createBrowseMessage(): OnboardingMessage {
        // Clicking marks Browse as shown, so later checks skip it, and reports the close.
        return OnboardingMessage(R.string.in_app_onboarding_institutions_browse_title, R.string.in_app_onboarding_institutions_browse_message) {
            preferencesManager.setInAppOnboardingAlreadyShownForBrowse()
            analyticsTracker.trackInAppOnboardingClosed("Browse")
        }
    }

    private fun createDiscoverMessage(): OnboardingMessage {
        return OnboardingMessage(R.string.in_app_onboarding_discover_title, R.string.in_app_onboarding_discover_message) {
            preferencesManager.setInAppOnboardingAlreadyShownForDiscover()
            analyticsTracker.trackInAppOnboardingClosed("Discover")
        }
    }

    private fun createLivestreamMessage(): OnboardingMessage {
        return OnboardingMessage(R.string.create_onboarding_livestream_pop_up_title, R.string.in_app_onboarding_livestream_message) {
            preferencesManager.setInAppOnboardingAlreadyShownForLivestreamEvents()
            analyticsTracker.trackInAppOnboardingClosed("GCH")
        }
    }

    private fun isBrowseLocation() = location.toMainTab() == MainActivity.Tab.BROWSE
    private fun isDiscoverLocation() = location.toMainTab() == MainActivity.Tab.DISCOVER
    private fun isLivestreamLocation() = location.toMainTab() == MainActivity.Tab.LIVESTREAM_EVENTS

    private fun checkBrowseOnboarding() {
        if (!isBrowseLocation()) return
        if (preferencesManager.isInAppOnboardingAlreadyShownForBrowse()) return
        scheduleOnboarding(createBrowseMessage()) {
            isBrowseLocation()
        }
    }

    private fun checkDiscoverOnboarding() {
        if (!isDiscoverLocation()) return
        if (preferencesManager.isInAppOnboardingAlreadyShownForDiscover()) return
        scheduleOnboarding(createDiscoverMessage()) {
            isDiscoverLocation()
        }
    }

    private fun checkLivestreamOnboarding() {
        if (!isLivestreamLocation()) return
        if (preferencesManager.isInAppOnboardingAlreadyShownForLivestreamEvents()) return
        scheduleOnboarding(createLivestreamMessage()) {
            isLivestreamLocation()
        }
    }

    fun dispose() {
        disposables.clear()
    }

    fun onLocationChanged(newLocation: String) {
        // Repeated reports of the same location return early, emitting no reset and leaving a
        // pending timer running.
        if (location == newLocation) return
        resetSubject.onNext(Unit)
        location = newLocation
        // Each check matches one tab, so at most one of the three schedules a timer.
        checkDiscoverOnboarding()
        checkBrowseOnboarding()
        checkLivestreamOnboarding()
    }

    companion object {

        /**
         * 2,000 ms between arriving on a tab and showing its message.
         */
        private const val DELAY_MS = 2_000L
    }
}
