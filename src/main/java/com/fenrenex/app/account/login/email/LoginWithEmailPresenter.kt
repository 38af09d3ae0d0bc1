/*
 * Runs the email login flow for a bound view. Authentication runs on the io scheduler and its
 * results arrive on the ui scheduler. On success it stores the user id and signature, fetches the
 * app config, then identifies the user for analytics and opens the main screen. The form is locked
 * before the request and unlocked when it ends. Every request is held in one disposable set that
 * is cleared on unbind.
 */
package com.fenrenex.app.account.login.email

import com.fenrenex.app.analytics.AnalyticsTracker
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.analytics.SegmentAnonymousIdSender
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.UserRepository
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.remoteconfig.AppConfigRepository
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@PerView
class LoginWithEmailPresenter @Inject constructor(
  private val fenrenexAPIService: FenrenexAPIService,
  internal val appConfigRepository: AppConfigRepository,
  private val userRepository: UserRepository,
  internal val analyticsTracker: BaseAnalyticsTracker,
  private val schedulerProvider: BaseSchedulerProvider
) : Presenter<LoginWithEmailPresenter.View>, AnalyticsTracker.SegmentIdentificationCallback {

  /**
   * Calling login before bindView throws, because this lateinit field is still unset.
   */
  private lateinit var view: View

  /**
   * clear() in unbindView disposes the held requests but leaves the container usable, so later
   * login calls can still add to it.
   */
  private val subscriptions = CompositeDisposable()

  override fun bindView(view: LoginWithEmailPresenter.View) {
    this.view = view
  }

  override fun unbindView() {
    subscriptions.clear()
  }

  fun login(username: String, password: String) {

    view.progress(true)
    // The button and fields stay locked until the authenticate call ends, which blocks a second
    // submission while one is running.
    view.enableLogin(false)
    view.enableTextFields(false)

    subscriptions.add(userRepository.authenticate(username, password)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .doOnTerminate {
        view.progress(false)
        view.enableLogin(true)
        view.enableTextFields(true)
      }
      .subscribe({
        user ->

          // Store the user id and signature before fetching the app config
          appConfigRepository.updateUserIdAndSignature(user.id, user.userIdSignature!!)
          getAppConfigAndThen {
            // Passing this as the callback routes the analytics anonymous id to onUserIdentified.
            analyticsTracker.identifyUser(user, this)
            analyticsTracker.trackCompletedSignin("email", user)
            view.startMainActivity()
          }
      }, {
        error -> view.showError(error.asRetrofitException())
      }))
  }

  override fun onUserIdentified(segmentAnonymousId: String) {
    // The anonymous id is sent to the backend on the same schedulers the presenter uses.
    SegmentAnonymousIdSender.identifySegmentUser(segmentAnonymousId, fenrenexAPIService, schedulerProvider)
  }


  interface View : Presenter.View {
    fun forgotPassword()

    fun progress(show: Boolean)
    fun enableLogin(enable: Boolean)
    fun enableTextFields(enable: Boolean)

    fun showError(error: RetrofitException)

    fun startMainActivity()
  }


  internal fun getAppConfigAndThen(block: () -> Unit) {
    subscriptions.add(
      appConfigRepository.getConfig(true)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe({ block() }, { block() }))
  }
}
