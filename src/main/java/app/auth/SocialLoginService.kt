/*
 * Signs a user in with a social-provider token. It sends a sign-up request to the provider's
 * endpoint. For the response, it saves the user, stores the access token and email, refreshes
 * feature flags, then updates and refetches app config, strictly in that order. Any failure
 * becomes an AuthResult.Error value.
 */
package app.auth

import app.config.AppConfigRepository
import credentials.CredentialManager
import app.social.SocialLoginApi
import app.user.UserStore
import com.fenrenex.account.authentication.domain.SocialSignUpUser
import com.fenrenex.account.user.data.api.ApiAuthenticationResponse
import com.fenrenex.core.env.Environment
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.core.util.ClientUtil
import com.fenrenex.models.domain.Plan
import featureflags.FeatureFlagsRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class SocialLoginService(
    private val featureFlags: FeatureFlagsRepository,
    private val apiService: SocialLoginApi,
    private val appConfigRepository: AppConfigRepository,
    private val credentialStorage: CredentialManager,
    private val environment: Environment,
    private val buildConfigProvider: BuildConfigProvider,
    private val userStore: UserStore
) {
    /**
     * singleOrError fails unless the request emits exactly one response. onErrorReturn turns that
     * failure, and any later one, into AuthResult.Error, so the Single emits a value instead of an
     * error.
     */
    fun signIn(accessToken: String, email: String?, socialProvider: String): Single<AuthResult> {
        return createSignInObservable(socialProvider, accessToken, email)
            .flatMap { signInFlow(it) }
            .singleOrError()
            .onErrorReturn { toErrorResult(it) }
    }

    /**
     * Only the exact string "facebook" selects the Facebook endpoint. Every other value, including
     * unknown or differently cased names, goes to Google login.
     */
    private fun createSignInObservable(provider: String, token: String, email: String?): Observable<ApiAuthenticationResponse> {
        return when (provider) {
            "facebook" -> apiService.loginWithFacebook(buildSocialSignUpUser(token, email))
            else -> apiService.loginWithGoogle(buildSocialSignUpUser(token, email))
        }
    }

    private fun buildSocialSignUpUser(token: String, email: String?): SocialSignUpUser {
        // The request adds the client credentials, build info, the free plan name and the user id
        // and signature cached in AppConfigRepository. It also adds the current time truncated to
        // seconds, e.g. 5,999 ms becomes 5.
        return SocialSignUpUser(
            token,
            email,
            environment.envCredentials.clientId,
            environment.envCredentials.clientSecret,
            true,
            null,
            ClientUtil.getInfo(buildConfigProvider.get().versionName, buildConfigProvider.get().versionCode, buildConfigProvider.get().buildType),
            Plan.FREE.rawName,
            null,
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
            AppConfigRepository.cachedResult.userId,
            AppConfigRepository.cachedResult.userIdSignature
        )
    }

    private fun signInFlow(response: ApiAuthenticationResponse): Observable<AuthResult> {
        // andThen subscribes to each step only after the previous one completes, so Success is
        // emitted only after config sync finishes. A failing step skips all later ones.
        return Completable.fromCallable { saveUser(response) }
            .andThen(storeCredentials(response))
            .andThen(featureFlags.refresh())
            .andThen(syncAppConfig(response))
            .andThen(Observable.just(AuthResult.Success(response.user, response.userCreated)))
    }

    private fun saveUser(response: ApiAuthenticationResponse) {
        userStore.saveUser(response.user)
    }


    private fun toErrorResult(it: Throwable) =
        AuthResult.Error(it)

    private fun storeCredentials(response: ApiAuthenticationResponse): Completable {
        return Completable.fromCallable { writeCredentials(response) }
    }

    private fun writeCredentials(response: ApiAuthenticationResponse) {
        credentialStorage.setAccessToken(response.accessToken)
        credentialStorage.setEmail(response.user.email)
    }

    private fun syncAppConfig(response: ApiAuthenticationResponse): Completable {
        return Completable.fromCallable {
            // The !! throws when the response lacks a signature. This stops the flow before
            // fetchConfig and yields AuthResult.Error.
            appConfigRepository.updateUserIdAndSignature(
                response.user.id,
                response.user.userIdSignature!!
            )
            appConfigRepository.fetchConfig(true)
        }
    }
}
