/*
 * Runs email sign-up: it checks the typed email and password, then chains async calls that wait
 * for the remote config, register the account with the config's userId and userIdSignature, store
 * the returned id and signature, force a fresh config fetch, and log in with the same credentials.
 * The chain runs on the io scheduler and switches to the ui scheduler before touching the view.
 * The form is locked while the chain runs and unlocked when it ends, whether it succeeds or fails.
 * bindView must run before userPressedCreateAccount, and unbindView cancels any chain still in
 * flight.
 */
package com.fenrenex.app.account.register.email

import com.fenrenex.app.account.register.RegistrationInfo
import com.fenrenex.app.analytics.AnalyticsTracker
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.analytics.SegmentAnonymousIdSender
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.Plan
import com.fenrenex.app.model.UserRepository
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.network.SignUpUser
import com.fenrenex.app.remoteconfig.AppConfigRepository
import com.fenrenex.app.util.ClientUtil
import com.fenrenex.app.util.StringUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@PerView
class RegisterWithEmailPresenter @Inject constructor(private val fenrenexAPIService: FenrenexAPIService,
                                                     private val appConfigRepository: AppConfigRepository,
                                                     private val userRepository: UserRepository,
                                                     private val analyticsTracker: BaseAnalyticsTracker,
                                                     private val schedulerProvider: BaseSchedulerProvider) : Presenter<RegisterWithEmailPresenter.View>, AnalyticsTracker.SegmentIdentificationCallback {

    /**
     * Set by bindView; any view call made before that throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View
    /**
     * Sent as the signup context field of every email registration request built in register.
     */
    val signupContext = "android-premium-screen-1"

    /**
     * Holds the registration chain so unbindView can dispose it; clear() leaves the container
     * usable for a later bind.
     */
    private val subscriptions = CompositeDisposable()
    override fun bindView(view: View) {
        this.view = view
    }

    fun isEmailValid(email: String?): Boolean {
        // A null or empty email gives false before the pattern is tried, so the matcher never sees
        // null.
        return !email.isNullOrEmpty() && StringUtil.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isPasswordValid(password: String?): Boolean {
        // Length counts characters only: "1234567" (7) fails, "12345678" (8) passes, with no other
        // content rule.
        return !password.isNullOrEmpty() && password.length >= 8
    }

    override fun unbindView() {
        subscriptions.clear()
    }

    override fun onUserIdentified(segmentAnonymousId: String) {
        SegmentAnonymousIdSender.identifySegmentUser(segmentAnonymousId, fenrenexAPIService, schedulerProvider)
    }

    /**
     * No request starts unless both checks pass; when both fail, the password error and the email
     * error are both shown, in that order.
     */
    fun userPressedCreateAccount(email: String, password: String, termsChecked: Boolean) {
        val registrationInfo = buildRegistrationInfo(email, password, termsChecked)
        val isEmailValid = isEmailValid(registrationInfo.email)
        val isPasswordValid = isPasswordValid(registrationInfo.password)
        if (isEmailValid && isPasswordValid) {
            register(registrationInfo)
        } else {
            if (!isPasswordValid) {
                view.showPasswordTooShortError()
            }
            if (!isEmailValid) {
                view.showEmailInvalidError()
            }
        }
    }

    private fun register(registrationInfo: RegistrationInfo) {
        // Repeats the checks, so invalid input returns here without changing the view.
        val isEmailValid = isEmailValid(registrationInfo.email)
        val isPasswordValid = isPasswordValid(registrationInfo.password)
        if (!isEmailValid || !isPasswordValid) {
            return
        }

        // Locks the form before subscribing; the doOnTerminate block below reverses these three
        // calls.
        view.progress(true)
        view.enableRegister(false)
        view.enableTextFields(false)

        subscriptions.add(appConfigRepository.waitUntilConfigIsFetched().subscribeOn(schedulerProvider.io())
                .flatMap {
                    // The fetched config supplies userId and userIdSignature, the username is the
                    // email (see buildRegistrationInfo), and the plan is always the free plan.
                    fenrenexAPIService.register(SignUpUser(registrationInfo.email,
                            registrationInfo.username,
                            signupContext,
                            registrationInfo.password,
                            registrationInfo.clientInfo,
                            Plan.FREE.rawName,
                            null,
                            registrationInfo.createdAt,
                            it.userId,
                            it.userIdSignature))
                }
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.io())
                .flatMap { fenrenexUser ->
                    appConfigRepository.updateUserIdAndSignature(fenrenexUser.id, fenrenexUser.userIdSignature!!)
                    // The new id and signature are stored first, then the config is requested with
                    // true; the next step ignores the config it emits.
                    return@flatMap appConfigRepository.getConfig(true)
                }
                .flatMap {
                    // Logs in with the credentials just registered; the user this emits is what
                    // the success handler receives.
                    userRepository.authenticate(registrationInfo.email, registrationInfo.password)
                }
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnTerminate {
                    // Runs after success or error, but not when unbindView disposes the chain
                    // first.
                    view.progress(false)
                    view.enableRegister(true)
                    view.enableTextFields(true)
                }
                .subscribe({ user ->
                    view.showSuccess()
                    // Passes this presenter as the identification callback, so onUserIdentified
                    // forwards the anonymous id to the API.
                    analyticsTracker.identifyUser(user, this)
                    analyticsTracker.trackCompletedSignup("email", user)
                }, { error ->
                    Timber.e(error, "register error")
                    // If the email already belongs to a social account, the user is sent to login
                    // and no error is tracked or shown; any other error is tracked and then shown.
                    val re = error.asRetrofitException()
                    if (re.isEmailSignedUpWithExistingSocialAccount) {
                        view.redirectToLoginActivity(re)
                    } else {
                        analyticsTracker.trackError("Email Signup Error", error)
                        view.showError(re)
                    }
                }))
    }

    /**
     * The email is used as the username too, and createdAt is the current time truncated to whole
     * seconds, e.g. 5999 ms becomes 5.
     */
    fun buildRegistrationInfo(email: String,
                              password: String,
                              termsChecked: Boolean): RegistrationInfo {
        return RegistrationInfo(
                email,
                password,
                termsChecked,
                email,
                ClientUtil.getInfo(),
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        )
    }

    /**
     * register calls these methods on the ui scheduler.
     */
    interface View : Presenter.View {

        fun setPasswordHelperText()

        fun showEmailInvalidError()

        fun removeEmailError()

        fun removePasswordError()

        fun showPasswordTooShortError()

        fun enableRegister(enabled: Boolean)

        fun enableTextFields(enabled: Boolean)

        fun progress(show: Boolean)

        fun showSuccess()

        fun redirectToLoginActivity(retrofitException: RetrofitException)

        override fun showError(error: RetrofitException)
    }

    inner class RecordingsCount(val result: Int)
}
