/*
 * Drives the account sign-up screen. signUp checks the three fields into Compose states, then
 * builds the account info. Inside viewModelScope it reads the current app config to form a
 * UserIdentifier and a payload, and collects the create-account operation stream. Each operation
 * is copied into loadingState. A failure goes to onCreateAccountFailed. A success writes the
 * identifier back, refreshes config and saves the session through an Rx chain. Results reach the
 * screen as CreateAccountState events on a shared flow. Rx subscriptions are kept in disposables
 * until onCleared.
 */
package app.account.signup2

import app.device.AnalyticsTracker
import app.device.IdentificationCallback
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrenex.app.features.account.createaccount.data.CreateAccountPayload
import com.fenrenex.app.features.account.createaccount.data.CreateAccountResult
import com.fenrenex.core.Operation
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.network.errors.asRetrofitException
import app.config.AppConfigRepository
import app.database.databaseSizeKb
import identity.UserIdentifier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import account.AccountInfo
import segment.IdentifySegmentUserUseCase
import app.account.signup.CreateAccountInfoFactory
import app.account.signup.CreateAccountPayloadBuilder
import app.account.signup.CreateAccountState
import app.account.signup.CreateAccountUseCase
import app.user.UserRepository
import app.common.isValidEmail

class CreateAccountViewModel(
    private val application: Application,
    private val createAccountUseCase: CreateAccountUseCase,
    private val appConfigRepository: AppConfigRepository,
    private val userRepository: UserRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val getSignUpPayloadUseCase: CreateAccountPayloadBuilder,
    private val getRegisterInfoUseCase: CreateAccountInfoFactory,
    private val identifySegmentUserUseCase: IdentifySegmentUserUseCase,
) : ViewModel(), IdentificationCallback {
    /**
     * Holds the saveSession subscriptions so onCleared can dispose any that are still running.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Null until the first operation arrives. After that it holds the latest Progress, Success or
     * Failure from createAccount.
     */
    val loadingState: State<Operation<RetrofitException, CreateAccountResult, Unit>?> = mutableStateOf(null)
    val usernameError: State<Boolean> = mutableStateOf(false)
    val emailError: State<Boolean> = mutableStateOf(false)
    val passwordError: State<Boolean> = mutableStateOf(false)

    /**
     * replay = 1 keeps the latest event for a collector that subscribes late. tryEmit never
     * suspends, so it can return false and drop an event if a subscriber has not yet taken the
     * buffered one.
     */
    private val eventChannel = MutableSharedFlow<CreateAccountState>(replay = 1)
    val events = eventChannel.asSharedFlow()

    /**
     * Only records the choice and emits OpenSocialSignUp. Whoever collects events carries out the
     * social sign-up itself.
     */
    fun signUpWithSocial(socialProvider: String) {
        analyticsTracker.trackSignupMethodSelected(socialProvider)

        eventChannel.tryEmit(CreateAccountState.OpenSocialSignUp(socialProvider))
    }

    /**
     * All three validators run before the check, so every field's error flag is refreshed in one
     * pass, not just the first failing one.
     */
    fun signUp(username: String, email: String, password: CharArray, isProfessional: Boolean) {
        validateUsername(username)
        validateEmail(email)
        validatePassword(password)

        // Reads back the flags just written. Any true flag stops the sign-up without emitting an
        // event.
        if (usernameError.value || emailError.value || passwordError.value) {
            return
        }

        val createAccountInfo =
            getRegisterInfoUseCase.buildInfo(username, email, password, isProfessional)

        // Account creation suspends on config and network, so it runs in viewModelScope and is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            prepareAndCreateAccount(createAccountInfo)
        }
    }

    /**
     * Called back by analyticsTracker.identifyUser, because onProfileLoaded passes this ViewModel
     * as the IdentificationCallback.
     */
    override fun onIdentified(
        segmentAnonymousId: String
    ) {
        identifySegmentUserUseCase.identify(segmentAnonymousId)
    }

    fun validateEmail(email: String) {
        val valid = email.isValidEmail()
        emailError.mutate().value = !valid
    }

    fun validatePassword(password: CharArray) {
        // The size check alone decides the result: a 7-character password sets the error and an
        // 8-character one clears it.
        val valid = password.isNotEmpty() && password.size >= 8
        passwordError.mutate().value = !valid
    }

    fun validateUsername(username: String) {
        // Only an upper bound applies: an empty username passes, while 51 characters fails.
        val valid = username.length <= 50
        usernameError.mutate().value = !valid
    }

    private suspend fun prepareAndCreateAccount(createAccountInfo: AccountInfo) {
        // first() takes the current config once and stops collecting, so later config changes do
        // not affect this attempt.
        val appConfig = appConfigRepository.configFlow.first()
        val userIdentifier =
            UserIdentifier(appConfig.userId, appConfig.userIdSignature)
        val createAccountPayload =
            getSignUpPayloadUseCase.createPayload(createAccountInfo, userIdentifier)
        createAccount(createAccountPayload, userIdentifier)
    }

    private suspend fun createAccount(
        payload: CreateAccountPayload,
        userIdentifier: UserIdentifier,
    ) {
        createAccountUseCase.createAccount(payload)
            .collect { operation ->
                loadingState.mutate().value = operation

                val onFailure: (RetrofitException) -> Unit = ::onCreateAccountFailed
                // Progress needs no action beyond updating loadingState.
                when (operation) {
                    is Operation.Failure -> onFailure(operation.value)
                    is Operation.Success -> handleSignUpSuccess(operation.value, userIdentifier)
                    is Operation.Progress -> operation.value
                }
            }
    }

    private fun handleSignUpSuccess(
        response: CreateAccountResult,
        userIdentifier: UserIdentifier,
    ) {
        val originalUserId = userIdentifier.id
        val originalSignature = userIdentifier.signature
        // Writes back the id and signature the request was made with. This is skipped if either is
        // null.
        if (originalUserId != null && originalSignature != null) {
            appConfigRepository.updateUserIdAndSignature(
                originalUserId,
                originalSignature
            )
        }

        // Refetches the app config with the flag set to true once the identity has been stored.
        appConfigRepository.fetchConfig(true)

        loadUserProfile(
            user = response.user,
            accessToken = response.accessToken,
            isNewUser = response.userCreated
        )
    }

    private fun loadUserProfile(
        user: FenrenexUser,
        accessToken: String,
        isNewUser: Boolean,
    ) {
        // saveSession runs on the io scheduler and its result is delivered on the ui scheduler, so
        // the event emission and analytics calls happen there.
        val disposable = userRepository.saveSession(user, accessToken)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                onProfileLoaded(
                    user,
                    isNewUser,
                    it
                )
            }, { error ->
                onCreateAccountFailed(error as? RetrofitException ?: error.asRetrofitException())
            })

        disposables.add(disposable)
    }

    private fun onProfileLoaded(
        user: FenrenexUser,
        isNewUser: Boolean,
        fullUser: FenrenexUser,
    ) {
        // The success event goes out before any analytics call.
        eventChannel.tryEmit(CreateAccountState.ShowSuccess())

        analyticsTracker.identifyUser(
            user,
            application.databaseSizeKb(),
            this
        )

        // userCreated from the response picks the event: true counts as a sign-up, false as a
        // sign-in to an existing account. Both are tagged "email".
        if (isNewUser) {
            analyticsTracker.trackSignupCompleted("email", user)
        } else {
            analyticsTracker.trackSigninCompleted("email", user)
        }
    }

    private fun onCreateAccountFailed(exception: RetrofitException) {
        // An email already tied to a social account redirects to login without logging an error.
        // Every other failure is tracked and emitted as RetrofitError.
        if (exception.isEmailSignedUpWithExistingSocialAccount) {
            eventChannel.tryEmit(CreateAccountState.RedirectToLogin(exception))
        } else {
            analyticsTracker.trackError("Email Signup Error", exception, null)

            eventChannel.tryEmit(CreateAccountState.RetrofitError(exception))
        }
    }

    // The states are exposed read-only; writes go through the underlying MutableState.
    @Suppress("UNCHECKED_CAST")
    private fun <T> State<T>.mutate(): MutableState<T> = this as MutableState<T>

    override fun onCleared() {
        super.onCleared()
        // Disposing the subscriptions keeps a saveSession that finishes after the screen is gone
        // from calling back into this ViewModel.
        disposables.clear()
    }

    fun logScreenExit() {
        analyticsTracker.trackAccountCreateScreenViewed()
    }
}
