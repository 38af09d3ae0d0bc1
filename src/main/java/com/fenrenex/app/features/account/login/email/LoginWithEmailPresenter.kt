/*
 * Carries out email sign-in: it authenticates on the io scheduler and delivers the result on the
 * UI scheduler. On success it stores the user id and signature in the config repository and
 * refreshes the config. Only after that does it identify the user for analytics, record the
 * sign-in and navigate. Every subscription goes into one CompositeDisposable that unbindView
 * clears. bindView must be called before login, because view is lateinit.
 */
package com.fenrenex.app.features.account.login.email

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.core.analytics.AnalyticsTracker
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.analytics.SegmentAnonymousIdSender
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@PerView
class LoginWithEmailPresenter @Inject constructor(
        private val fenrenexAPIService: FenrenexAPIService,
        private val appConfigRepository: AppConfigRepository,
        private val userRepository: UserRepository,
        private val analyticsTracker: BaseAnalyticsTracker,
        private val schedulerProvider: BaseSchedulerProvider
) : Presenter<LoginWithEmailPresenter.View>, AnalyticsTracker.SegmentIdentificationCallback {

    interface View : Presenter.View {
        fun startMainActivity()
        fun progress(show: Boolean)
        fun enableLogin(enable: Boolean)
        fun enableTextFields(enable: Boolean)
        fun forgotPassword()
        override fun showError(error: RetrofitException)
    }

    /**
     * If login is called before bindView, reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    override fun bindView(view: View) {
        this.view = view
    }

    /**
     * Holds both the authentication and the config subscriptions. clear disposes them but still
     * accepts new ones, so binding again later works.
     */
    private val subscriptions = CompositeDisposable()

    override fun unbindView() {
        subscriptions.clear()
    }

    fun login(username: String, password: String) {
        // Locks the UI for the request: progress is shown and the button and fields are disabled.
        view.progress(true)
        view.enableLogin(false)
        view.enableTextFields(false)
        subscriptions.add(userRepository.authenticate(username, password)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnTerminate {
                    // Restores the UI after either success or error, before the subscriber
                    // callback runs. It is skipped if unbindView disposes the request first. On
                    // success the fields re-enable while the config fetch is still pending.
                    view.progress(false)
                    view.enableLogin(true)
                    view.enableTextFields(true)
                }
                .subscribe(
                        { user ->
                            appConfigRepository.updateUserIdAndSignature(user.id, user.userIdSignature!!)
                            // Analytics and navigation wait for the config refresh; the block runs
                            // whether that fetch succeeds or fails.
                            getAppConfigAndThen {
                                // Passing this as the callback routes the resulting anonymous id
                                // to onUserIdentified.
                                analyticsTracker.identifyUser(user, this)
                                analyticsTracker.trackCompletedSignin("email", user)
                                view.startMainActivity()
                            }
                        },
                        { e -> view.showError(e.asRetrofitException()) })
        )
    }

    /**
     * Sends the analytics anonymous id to the backend through the helper, using this presenter's
     * API service and schedulers.
     */
    override fun onUserIdentified(segmentAnonymousId: String) {
        SegmentAnonymousIdSender.identifySegmentUser(segmentAnonymousId, fenrenexAPIService, schedulerProvider)
    }

    // Runs the block once the config has been fetched, whether the fetch succeeds or fails
    private fun getAppConfigAndThen(block: () -> Unit) {
        // Added to the shared composite, so unbindView cancels the fetch and the block then never
        // runs.
        subscriptions.add(appConfigRepository.getConfig(true)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ block.invoke() }, { block.invoke() })
        )
    }
}
