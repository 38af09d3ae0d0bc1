/*
 * Registers a new account from an email and password and then signs the user in.
 * userPressedCreateAccount validates the input and shows field errors, or hands a RegistrationInfo
 * to register. register runs one Rx chain: it waits for the app config, signs up with the config's
 * user id and signature, stores the id and signature returned by the server, forces a config
 * refresh, and authenticates. The chain's result reaches the bound View on the UI scheduler.
 * bindView must come first, and unbindView drops any request still in flight.
 */
package com.fenrenex.app.features.account.register.email

import com.fenrenex.app.common.data.model.Plan
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.network.SignUpUser
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.core.analytics.AnalyticsTracker
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.analytics.SegmentAnonymousIdSender
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.utils.ClientUtil
import com.fenrenex.app.core.utils.StringUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.features.account.register.RegistrationInfo
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@PerView
class RegisterWithEmailPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val appConfigRepository: AppConfigRepository,
    private val userRepository: UserRepository,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider
) : Presenter<RegisterWithEmailPresenter.View>, AnalyticsTracker.SegmentIdentificationCallback {

    /**
     * Set only by bindView, so calling userPressedCreateAccount before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View
    /**
     * clear rather than dispose keeps the container usable, so a rebound view can start another
     * registration.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Sent as the context value in every SignUpUser that register builds.
     */
    val signupContext = "android-premium-screen-1"

    override fun bindView(view: View) {
        this.view = view
    }

    fun isEmailValid(email: String?): Boolean {
        return !email.isNullOrEmpty() && StringUtil.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isPasswordValid(password: String?): Boolean {
        // Length is counted in chars: "abcdefg" (7) fails and "abcdefgh" (8) passes.
        return !password.isNullOrEmpty() && password.length >= 8
    }

    override fun unbindView() {
        subscriptions.clear()
    }

    override fun onUserIdentified(segmentAnonymousId: String) {
        SegmentAnonymousIdSender.identifySegmentUser(segmentAnonymousId, fenrenexAPIService, schedulerProvider)
    }

    fun userPressedCreateAccount(email: String, password: String, termsChecked: Boolean) {
        val registrationInfo = buildRegistrationInfo(email, password, termsChecked)
        val emailValid = isEmailValid(registrationInfo.email)
        val passwordValid = isPasswordValid(registrationInfo.password)

        // Both errors can show together; for example, an empty email with a five-character
        // password triggers both calls.
        if (!emailValid || !passwordValid) {
            if (!passwordValid) {
                view.showPasswordTooShortError()
            }
            if (!emailValid) {
                view.showEmailInvalidError()
            }
        } else {
            register(registrationInfo)
        }
    }

    private fun register(registrationInfo: RegistrationInfo) {

        // Returns silently, before any view call, so invalid input never starts the request or
        // disables the controls.
        if(!isEmailValid(registrationInfo.email) || !isPasswordValid(registrationInfo.password)) {
            return
        }

        // The controls are disabled before subscribing, and doOnTerminate below re-enables them.
        view.progress(true)
        view.enableRegister(false)
        view.enableTextFields(false)

        val subscription =
            appConfigRepository.waitUntilConfigIsFetched()
                .subscribeOn(schedulerProvider.io())
                .flatMap { appConfig ->
                    val signupUser = SignUpUser(
                        registrationInfo.email,
                        registrationInfo.username,
                        signupContext,
                        registrationInfo.password,
                        registrationInfo.clientInfo,
                        Plan.FREE.rawName,
                        null,
                        registrationInfo.createdAt,
                        appConfig.userId,
                        appConfig.userIdSignature
                    )

                    // The signup uses the user id and signature from the fetched config, so the
                    // account is tied to that config identity.
                    fenrenexAPIService.register(signupUser)
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .flatMap {
                    // The `!!` throws if the response has no signature, and that error ends in the
                    // error handler below.
                    appConfigRepository.updateUserIdAndSignature(
                        userId = it.id,
                        userIdSignature = it.userIdSignature!!
                    )

                    // The refetch is forced, so the config reflects the id and signature just
                    // stored rather than a cached copy.
                    appConfigRepository.getConfig(forceFetch = true)
                }
                .flatMap {
                    // This logs in with the same credentials just registered, and its result is
                    // what the success handler receives.
                    userRepository.authenticate(registrationInfo.email, registrationInfo.password)
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnTerminate {
                    // Runs on the UI scheduler on both success and error, before either handler,
                    // so the controls return whichever way the chain ends.
                    view.progress(false)
                    view.enableRegister(true)
                    view.enableTextFields(true)
                }
                .subscribe({

                    view.showSuccess()
                    // This presenter is passed as the callback; onUserIdentified then forwards the
                    // anonymous id through SegmentAnonymousIdSender.
                    analyticsTracker.identifyUser(it, this)
                    analyticsTracker.trackCompletedSignup("email", it)

                }, {
                    Timber.e(it, "register error")
                    val retrofitException = it.asRetrofitException()
                    // An email already tied to a social account leads to the login screen and
                    // skips error tracking.
                    if (retrofitException.isEmailSignedUpWithExistingSocialAccount) {
                        view.redirectToLoginActivity(retrofitException)
                    } else {
                        analyticsTracker.trackError("Email Signup Error", it)
                        view.showError(retrofitException)
                    }
                })

        // Kept so that unbindView can cancel the chain while it is still running.
        subscriptions.add(subscription)

    }

    fun buildRegistrationInfo(email: String, password: String, termsChecked: Boolean): RegistrationInfo {
        // The email is passed twice, and the timestamp is whole seconds: 1700000000999 ms becomes
        // 1700000000.
        return RegistrationInfo(
            email, password, termsChecked, email,
            ClientUtil.getInfo(), 
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        )

    }

    inner class RecordingsCount(val result: Int)
    /**
     * Implemented by the screen; the presenter calls it for field errors, progress, enabling
     * controls, success and redirects.
     */
    interface View : Presenter.View {
        fun enableRegister(enabled: Boolean)
        fun enableTextFields(enabled: Boolean)
        fun showEmailInvalidError()
        fun showSuccess()
        fun redirectToLoginActivity(retrofitException: RetrofitException)
        fun progress(show: Boolean)
        fun showPasswordTooShortError()
        fun removeEmailError()
        fun removePasswordError()
        fun setPasswordHelperText()
        override fun showError(error: RetrofitException)
    }
}
