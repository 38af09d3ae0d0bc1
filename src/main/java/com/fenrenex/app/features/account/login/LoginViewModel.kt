/*
 * Checks email and password, logs in through the user repository and reports progress to the UI as
 * Compose state plus a replayed stream of one-shot events. Requests run on the io scheduler and
 * deliver results on the ui scheduler. On success the user id and signature are stored and the
 * config is force-refreshed before LoginSuccessEvent and analytics identification happen; failures
 * become ErrorEvent. Every Rx subscription goes into one CompositeDisposable, which is disposed in
 * onCleared.
 */
package com.fenrenex.app.features.account.login

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.common.EmailValidator
import app.config.AppConfigRepository
import app.database.databaseSizeKb
import app.device.AnalyticsTracker
import app.device.IdentificationCallback
import app.user.UserRepository
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.network.errors.asRetrofitException
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import segment.SegmentUserSync
import playback.SessionManager

class LoginViewModel(
    private val application: Application,
    private val trackingApi: SessionManager,
    private val appConfigRepository: AppConfigRepository,
    private val userRepository: UserRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider
) : ViewModel(), IdentificationCallback {

    private val disposables = CompositeDisposable()

    /**
     * These are exposed as read-only State, and the class writes to them through asMutableState,
     * which relies on each having been created by mutableStateOf.
     */
    val isLoading: State<Boolean> = mutableStateOf(false)
    val submitEnabled: State<Boolean> = mutableStateOf(true)
    val socialEnabled: State<Boolean> = mutableStateOf(true)

    val emailError: State<Boolean> = mutableStateOf(false)
    val passwordError: State<Boolean> = mutableStateOf(false)

    /**
     * replay = 1 hands the latest event to a collector that subscribes later, so the same event
     * can arrive twice; LoginEvent.consume lets the receiver act on it only once.
     */
    private val eventFlow: MutableSharedFlow<LoginEvent> = MutableSharedFlow(
        replay = 1,
    )
    val events: SharedFlow<LoginEvent> = eventFlow.asSharedFlow()

    fun onSocialLogin(socialProvider: String) {
        analyticsTracker.trackSigninMethodSelected(socialProvider)
        eventFlow.tryEmit(LoginEvent.SocialLoginEvent(socialProvider))
    }

    /**
     * Both checks run before the early return so both error flags refresh together; for example, a
     * blank email and a blank password flag both fields and skip login.
     */
    fun submitLogin(email: String, password: String) {
        updateEmailError(email)
        updatePasswordError(password)
        if (emailError.value || passwordError.value) return

        login(email, password)
    }

    /**
     * This is the callback for identifyUser, which receives this view model in emitLoginSuccess.
     */
    override fun onIdentified(segmentAnonymousId: String) {
        SegmentUserSync.syncAnonymousId(segmentAnonymousId, trackingApi, schedulerProvider)
    }

    fun updateEmailError(email: String) {
        val emailIsValid = EmailValidator.isValidEmail(email)
        emailError.asMutableState().value = !emailIsValid
    }

    fun updatePasswordError(password: String) {
        // Only an empty password counts as an error; any password of one or more characters
        // passes.
        val error = password.isEmpty()
        passwordError.asMutableState().value = error
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Submit and social login stay disabled until doFinally resets them, whether the request
     * succeeds, fails or is disposed.
     */
    fun login(username: String, password: String) {
        isLoading.asMutableState().value = true
        submitEnabled.asMutableState().value = false
        socialEnabled.asMutableState().value = false

        val loginObservable = userRepository.loginWithPassword(username, password)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doFinally { resetLoginState() }

        disposables.add(loginObservable.subscribe(::handleLoginSuccess, ::handleLoginError))
    }

    private fun resetLoginState() {
        isLoading.asMutableState().value = false
        submitEnabled.asMutableState().value = true
        socialEnabled.asMutableState().value = true
    }

    /**
     * The forced config refresh starts only after the id and signature are stored, and the success
     * event waits for that refresh to finish.
     */
    private fun handleLoginSuccess(user: FenrenexUser) {
        appConfigRepository.updateUserIdAndSignature(user.id, user.userIdSignature!!)
        whenConfigReady { emitLoginSuccess(user) }
    }

    private fun emitLoginSuccess(user: FenrenexUser) {
        eventFlow.tryEmit(LoginEvent.LoginSuccessEvent())
        user.let {
            analyticsTracker.identifyUser(user, application.databaseSizeKb(), this)
            analyticsTracker.trackSigninCompleted("email", it)
        }
    }

    /**
     * No retry happens here; resetLoginState, run from doFinally, re-enables the buttons so the
     * user can submit again.
     */
    private fun handleLoginError(error: Throwable) {
        error.printStackTrace()

        val retrofitException = error.asRetrofitException()
        eventFlow.tryEmit(LoginEvent.ErrorEvent(retrofitException))
    }

    private fun State<Boolean>.asMutableState() = this as MutableState<Boolean>

    // Refreshes the app config, then runs [function] whether the refresh succeeded or failed.
    private fun whenConfigReady(function: () -> Unit) {
        val configRx = appConfigRepository.fetchConfig(forceRefresh = true)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        disposables.add(configRx.subscribe({ function() }, { function() }))
    }

    /**
     * Each instance has its own consumed flag, so consume returns true on its first call and false
     * afterwards, as when a replayed event reaches a new collector.
     */
    sealed class LoginEvent(private var consumed: Boolean = false) {
        open fun isConsumed(): Boolean = consumed
        open fun setConsumed(consumed: Boolean) {
            this.consumed = consumed
        }

        fun consume(): Boolean {
            if (!isConsumed()) {
                setConsumed(true)
                return true
            }
            return false
        }

        class LoginSuccessEvent : LoginEvent()
        class ErrorEvent(val error: RetrofitException) : LoginEvent()
        class SocialLoginEvent(val socialProvider: String) : LoginEvent()
    }
}
