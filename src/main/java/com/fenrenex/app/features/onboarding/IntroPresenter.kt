/*
 * Decides where the intro screen goes. If the view reports that the intro should show, it calls
 * openDeepLink directly. Otherwise it waits for app config, takes the first user and pairs it with
 * the access token. An empty token, or any error, leads to redirectToIntroOrDeepLink, and a
 * non-empty token leads to redirectToMain. The remaining methods forward clicks and tracking to
 * the view and analytics.
 */
package com.fenrenex.app.features.onboarding

import app.device.AnalyticsTracker
import android.app.Activity
import app.base.RetrofitErrorCallback
import com.fenrenex.core.rxJava.scheduler.SchedulerProvider
import app.config.AppConfigRepository
import credentials.CredentialManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.user.UserRepository

class IntroPresenter(
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider,
    private val analyticsTracker: AnalyticsTracker,
    private val appConfigRepository: AppConfigRepository,
    private val credentialStorage: CredentialManager
) {

    /**
     * Set by attachView. checkIntroState uses its own parameter, but the click handlers use this
     * field, so attachView must run first.
     */
    lateinit var view: IntroView
    private val disposables = CompositeDisposable()

    fun checkIntroState(view: IntroView) {
        val shouldShowIntro = view.shouldShowIntro()

        when {
            shouldShowIntro -> {
                view.openDeepLink()
            }
            else -> {
                // Each new config emission cancels the previous user and token chain and starts a
                // new one. take(1) reads only the first user per config. Every token emission
                // routes again.
                val introDisposable = appConfigRepository.observeConfig()
                    .switchMap {
                        userRepository.observeUser().take(1)
                    }
                    .switchMap { user ->
                        credentialStorage.getAccessTokenObservable().map { accessToken ->
                            user to accessToken
                        }
                    }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(Consumer { (user, accessToken) ->
                        when {
                            // The user is not used; only whether the token is empty decides the
                            // route. For example, "" sends the view to the intro.
                            accessToken.isEmpty() -> {
                                // Show intro
                                view.redirectToIntroOrDeepLink()
                            }
                            else -> {
                                // Open main
                                view.redirectToMain()
                            }
                        }

                    }, Consumer {
                        // Show intro
                        view.redirectToIntroOrDeepLink()
                    })
                // Disposed in onDestroy. Because dispose() is used there, anything added
                // afterwards is disposed immediately.
                disposables.add(introDisposable)
            }
        }
    }

    fun attachView(view: IntroView) {
        this.view = view
    }

    fun onDestroy() {
        disposables.dispose()
    }

    interface IntroView : RetrofitErrorCallback {
        fun redirectToIntroOrDeepLink()
        fun openDeepLink()
        fun redirectToMain()
        fun openLogin()
        fun shouldShowIntro(): Boolean
        fun openCreateAccount()
    }

    fun onCreateAccountClicked(position: Int) {
        analyticsTracker.trackGetStartedClicked(position)
        view.openCreateAccount()
    }

    fun onLoginClicked() {
        view.openLogin()
    }

    fun trackIntroVariant(introScreenVariant: String) {
        analyticsTracker.trackIntroViewed(introScreenVariant)
    }

    fun trackActivityStart(activity: Activity) {
        analyticsTracker.updatePushAuthorization(activity)
    }
}
