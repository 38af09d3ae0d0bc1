/*
 * Presenter for the intro screen that decides where a launch goes and forwards button clicks to
 * the view, with analytics. checkIfAuthenticated sends unsupported deep links to the browser.
 * Otherwise it waits for remote config, takes the first user emission and pairs it with the access
 * token stream, working on the io scheduler and delivering on ui. bindView must run before any
 * method that uses view, since that field is lateinit.
 */
package com.fenrenex.app.onboarding

import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.UserRepository
import com.fenrenex.app.remoteconfig.AppConfigRepository
import com.fenrenex.app.util.scheduler.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@PerView
class IntroPresenter @Inject constructor(private val userRepository : UserRepository,
                                         private val schedulerProvider : SchedulerProvider,
                                         private val analyticsTracker: BaseAnalyticsTracker,
                                         private val appConfigRepository: AppConfigRepository)
    : Presenter<IntroPresenter.View> {

    /**
     * Field-injected after construction; it must be set before checkIfAuthenticated reaches the
     * token stream.
     */
    @Inject lateinit var accountHandler: AccountHandler

    lateinit var view: View
    private val subscriptions = CompositeDisposable()

    override fun bindView(view: IntroPresenter.View) {
        this.view = view
    }

    override fun unbindView() {
        // dispose, unlike clear, leaves the composite disposed, so any subscription added to it
        // afterwards is disposed at once.
        subscriptions.dispose()
    }

    /**
     * Works on the view passed in, not the bound field.
     */
    fun checkIfAuthenticated(view: View) {
        when {
            view.containsUnsupportedDeepLink() -> {
                view.openDeepLinkInBrowser()
            }
            else -> {
                // Each switchMap cancels the previous inner stream, and take(1) keeps only the
                // first user, so at most one token stream is active; every token it emits calls
                // the view again.
                val accessTokenObservable =
                    appConfigRepository
                        .waitUntilConfigIsFetched()
                        .switchMap { userRepository.getUser().take(1) }
                        .switchMap { user ->
                            accountHandler.getAccessTokenObservable()
                                .map { Pair(user, it) }
                        }

                // The user in each pair is ignored: a non-empty token routes to main, while an
                // empty token or any error in the chain routes to the intro or deep link.
                subscriptions.add(accessTokenObservable
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ (_, accessToken) ->
                        if (accessToken.isNotEmpty()) {
                            view.redirectToMain()
                        } else {
                            view.redirectToIntroOrDeepLink()
                        }
                    }, {
                        view.redirectToIntroOrDeepLink()
                    }))
            }
        }
    }

    fun onViewBecameVisible(introScreenVariant: String) {
        analyticsTracker.trackIntroPageVisited(introScreenVariant)
    }

    fun onLoginClicked() {
        view.startLogin()
    }

    fun onGetStartedClicked(carouselIndex: Int) {
        // The carousel index is tracked before signup opens.
        analyticsTracker.trackGetStartedClicked(carouselIndex)
        view.startSignup()
    }

    interface View : Presenter.View {
        fun startSignup()
        fun startLogin()
        fun redirectToMain()
        fun containsUnsupportedDeepLink() : Boolean
        fun openDeepLinkInBrowser()
        fun redirectToIntroOrDeepLink()
    }
}
