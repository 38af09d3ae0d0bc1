/*
 * Drives a password-reset screen. The UI calls setToken, then resetPassword, which checks the
 * password and, if it is valid, launches a coroutine that builds a payload from the token and
 * collects the reset use case's stream of operations into Compose state. On success it writes back
 * the user id and signature, forces a config refresh, saves the session through RxJava and
 * identifies the user for analytics. Public State fields are read-only and are written only
 * through the mutate cast. One-off outcomes go out on a shared flow of UiState.
 */
package com.fenrenex.app.features.account.resetpassword.ui

import app.device.AnalyticsTracker
import app.device.IdentificationCallback
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrenex.app.features.account.resetpassword.data.ResetPasswordPayload
import com.fenrenex.app.features.account.resetpassword.data.ResetPasswordResult
import app.resetpassword.ResetPasswordPayloadFactory
import app.resetpassword.ResetPasswordError
import app.resetpassword.ResetPasswordUseCase
import com.fenrenex.core.Operation
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.FenrenexUser
import app.config.AppConfigRepository
import credentials.CredentialManager
import app.database.databaseSizeKb
import identity.UserIdentifier
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import segment.IdentifySegmentUserUseCase
import app.user.UserRepository

class ResetPasswordViewModel(
    private val application: Application,
    private val appConfigRepository: AppConfigRepository,
    private val userRepository: UserRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val getResetPasswordPayloadUseCase: ResetPasswordPayloadFactory,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val credentialStorage: CredentialManager,
    private val identifySegmentUserUseCase: IdentifySegmentUserUseCase,
) : ViewModel(), IdentificationCallback {

    /**
     * Set only by setToken; submitNewPassword checks that it is initialized before use.
     */
    private lateinit var token: String
    /**
     * Holds the session-save subscriptions so that onCleared can dispose them if the ViewModel
     * goes away mid-save.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stays null until the first result arrives, then holds the latest Operation, including
     * Progress.
     */
    val operationState: State<Operation<ResetPasswordError, ResetPasswordResult, Unit>?> = mutableStateOf(null)
    val hasToken: State<Boolean> = mutableStateOf(false)
    val isPasswordInvalid: State<Boolean> = mutableStateOf(false)

    /**
     * With replay = 1, a collector that subscribes late still gets the last event. Every emit uses
     * tryEmit, so emitting never suspends.
     */
    private val events = MutableSharedFlow<UiState>(replay = 1)
    val eventFlow = events.asSharedFlow()

    private fun updateHasToken() {
        val accessToken = credentialStorage.getAccessToken()
        // This reflects the stored access token, not the reset token passed to setToken.
        hasToken.mutate().value = accessToken.isNotEmpty()
    }

    private suspend fun submitNewPassword(password: String) {
        // If setToken was never called, this throws inside the coroutine launched by
        // resetPassword.
        if (!::token.isInitialized) {
            throw IllegalStateException("A token is required to invoke the API call.")
        }

        // Takes the current config snapshot once. The id and signature are captured before the
        // reset call so handleResetSuccess can write them back afterwards.
        val config = appConfigRepository.configFlow.first()
        val identifier = UserIdentifier(
            id = config.userId,
            signature = config.userIdSignature
        )
        val payload = getResetPasswordPayloadUseCase.createPayload(token, password)
        performPasswordReset(payload, identifier)
    }

    // States are exposed read-only; this gives write access inside the view model.
    @Suppress("UNCHECKED_CAST")
    private fun <T> State<T>.mutate(): MutableState<T> = this as MutableState<T>

    private suspend fun performPasswordReset(
        payload: ResetPasswordPayload,
        userIdentifier: UserIdentifier,
    ) {
        resetPasswordUseCase
            .execute(payload)
            .collect { result ->
                operationState.mutate().value = result
                // Progress results only update operationState. Only Failure and Success trigger
                // further work.
                when (result) {
                    is Operation.Failure -> onResetPasswordFailed(result.value)
                    is Operation.Success -> handleResetSuccess(result.value, userIdentifier)
                    is Operation.Progress -> {}
                }
            }
    }

    private fun onResetPasswordFailed(value: ResetPasswordError) {
        events.tryEmit(UiState.ShowError(value))
    }

    private fun handleResetSuccess(value: ResetPasswordResult, userIdentifier: UserIdentifier) {
        val id = userIdentifier.id
        val signature = userIdentifier.signature
        // The stored id and signature are updated only when both are present.
        if (id != null && signature != null) {
            appConfigRepository.updateUserIdAndSignature(id, signature)
        }
        appConfigRepository.fetchConfig(forceRefresh = true)
        loadUserSession(value.user, value.accessToken)
    }

    private fun loadUserSession(user: FenrenexUser, accessToken: String) {
        // The session is saved on the io scheduler and the callbacks run on the ui scheduler. If
        // the save fails, Idle is emitted but the user is not identified.
        val disposable = userRepository.saveSession(user, accessToken)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ onUserLoaded(user, it) }, { events.tryEmit(UiState.Idle) })

        disposables.add(disposable)
    }

    private fun onUserLoaded(user: FenrenexUser, it: FenrenexUser) {
        // On success, Idle is emitted only once the user has loaded, not on the reset response itself.
        events.tryEmit(UiState.Idle)
        // Passes this ViewModel as the IdentificationCallback, so the tracker reports back through
        // onIdentified.
        analyticsTracker.identifyUser(user, application.databaseSizeKb(), this)
    }

    override fun onIdentified(segmentAnonymousId: String) {
        identifySegmentUserUseCase.identify(segmentAnonymousId)
    }

    fun validatePassword(password: String) {
        val isPasswordNotEmpty = password.isNotEmpty()
        // Any string of 8 or more characters passes, for example "abcdefgh". A 7-character string
        // fails, which also covers the empty-string case.
        val meetsLengthRequirement = password.length >= 8
        val isValid = isPasswordNotEmpty && meetsLengthRequirement
        this.isPasswordInvalid.mutate().value = !isValid
    }

    fun setToken(token: String) {
        this.token = token
        updateHasToken()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun resetPassword(newPassword: String) {
        validatePassword(newPassword)
        // The coroutine is launched only for a valid password. An invalid one just sets
        // isPasswordInvalid to true for the UI to show.
        if (isPasswordInvalid.value.not()) {
            viewModelScope.launch {
                submitNewPassword(newPassword)
            }
        }
    }
}
