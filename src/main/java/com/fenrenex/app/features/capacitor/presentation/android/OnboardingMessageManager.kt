/*
 * Decides when onboarding messages are emitted as the user moves between locations. Each change of
 * location first emits a hide signal and stores the new location. If the location maps to the
 * Discover or Browse tab and preferences show that tab's message was never shown, a 2000 ms timer
 * starts. When the timer fires, the message is emitted only if the location still maps to that
 * tab. Clicking a message marks it as shown and logs analytics, so it is not offered again.
 */
package com.fenrenex.app.features.capacitor.presentation.android

import com.fenrenex.app.R
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.capacitor.presentation.web.models.toTab
import com.fenrenex.app.features.main.MainActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

private const val ONBOARDING_MESSAGE_DELAY_MS = 2000L

class OnboardingMessageManager @Inject constructor(
    private val preferencesManager: PreferencesManager,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: BaseAnalyticsTracker
) {
  /**
   * PublishSubject, so a subscriber that arrives after an emission does not receive that message.
   */
  private val _getOnboardingMessages: PublishSubject<OnboardingMessage> = PublishSubject.create()
  val getOnboardingMessagesToShow: Observable<OnboardingMessage> = _getOnboardingMessages

  private val _hideOnboardingMessages: PublishSubject<Unit> = PublishSubject.create()
  val hideOnboardingMessages: Observable<Unit> = _hideOnboardingMessages

  private var currentLocation: String = ""

  private val subscriptions: CompositeDisposable = CompositeDisposable()

  fun maybeShowOnboardingMessageForLocation(newLocation: String) {
    // Repeating the current location leaves any pending timer and visible message untouched.
    if (currentLocation == newLocation) {
      return
    }

    // Sent on every change, even to a location with no message, so a visible message is dismissed.
    _hideOnboardingMessages.onNext(Unit)
    currentLocation = newLocation

    // At most one of these can proceed, because a location maps to a single tab.
    maybeShowDiscoverOnboardingMessage()
    maybeShowBrowseOnboardingMessage()
  }

  private fun maybeShowDiscoverOnboardingMessage() {
    if (!isLocationDiscover()) {
      return
    }

    if (preferencesManager.isInAppOnboardingAlreadyShownForDiscover()) {
      return
    }

    showOnboardingMessageDelayed(getDiscoverOnboardingMessage(), checkBeforeShowing = ::isLocationDiscover)
  }

  private fun maybeShowBrowseOnboardingMessage() {
    if (!isLocationBrowse()) {
      return
    }

    if (preferencesManager.isInAppOnboardingAlreadyShownForBrowse()) {
      return
    }

    showOnboardingMessageDelayed(getBrowseOnboardingMessage(), checkBeforeShowing = ::isLocationBrowse)
  }

  private fun isLocationDiscover() = currentLocation.toTab() == MainActivity.Tab.DISCOVER

  private fun isLocationBrowse() = currentLocation.toTab() == MainActivity.Tab.BROWSE

  private fun getDiscoverOnboardingMessage(): OnboardingMessage {
    return OnboardingMessage(R.string.in_app_onboarding_discover_title, R.string.in_app_onboarding_discover_description,
        onClick = {
          preferencesManager.setInAppOnboardingAlreadyShownForDiscover()
          analyticsTracker.trackInAppOnboardingMessageClosed("Discover")
        })
  }

  private fun getBrowseOnboardingMessage(): OnboardingMessage {
    return OnboardingMessage(R.string.in_app_onboarding_browse_title, R.string.in_app_onboarding_browse_description,
        onClick = {
          preferencesManager.setInAppOnboardingAlreadyShownForBrowse()
          analyticsTracker.trackInAppOnboardingMessageClosed("Browse")
        })
  }

  private fun showOnboardingMessageDelayed(onboardingMessage: OnboardingMessage, checkBeforeShowing: () -> Boolean) {
    // Cancels any earlier pending timer, so only one message can be waiting at a time.
    subscriptions.clear()
    subscriptions.add(
        Observable.timer(ONBOARDING_MESSAGE_DELAY_MS, TimeUnit.MILLISECONDS)
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe {
              // The timer is not cancelled when moving to a location without a message. For
              // example, going from Discover to another tab within 2000 ms still fires the timer,
              // but isLocationDiscover is false, so nothing is emitted.
              if (checkBeforeShowing()) {
                _getOnboardingMessages.onNext(onboardingMessage)
              }
            }
    )
  }

  fun onDestroy() {
    // clear cancels the pending timer but leaves the container usable for later timers.
    subscriptions.clear()
  }
}
