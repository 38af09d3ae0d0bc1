/*
 * Signs a user in through Facebook or Google. On success it stores the user, adds the account with
 * its token and encrypted email, forces a feature flag update and refreshes the remote config, in
 * that order. A failure in the API call or in any of these steps becomes an Error result rather
 * than an error signal, so the returned Single never errors.
 */
package com.fenrenex.app.common.data.repository

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.Plan
import com.fenrenex.app.common.data.model.response.AuthenticationResponse
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.SocialSignUpUser
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository
import com.fenrenex.core.env.Environment
import com.fenrenex.app.core.utils.ClientUtil
import com.fenrenex.app.features.account.auth.AccountHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DoSocialLogin @Inject constructor(
        private val featureFlags: FeatureFlagsRepository,
        private val apiService: FenrenexAPIService,
        private val prefs: PreferencesManager,
        private val appConfigRepository: AppConfigRepository,
        private val accountHandler: AccountHandler,
        private val environment: Environment
) {

    /**
     * singleOrError needs exactly one Success. If the API stream emits no response or more than
     * one, the result is an error, which onErrorReturn turns into an Error result.
     */
    operator fun invoke(accessToken: String, password: String?, socialProvider: String): Single<SocialLoginResult> {
        return getService(socialProvider, accessToken, password)
                .flatMap { authResponse ->
                    Completable.fromCallable { prefs.saveUserObject(authResponse.user) }
                            .andThen(saveTokenAndEncryptedEmail(authResponse))
                            .andThen(featureFlags.forceUpdate())
                            .andThen(updateAppConfigRepository(authResponse))
                            .andThen(Observable.just<SocialLoginResult>(SocialLoginResult.Success(authResponse.user)))
                }
                .singleOrError()
                .onErrorReturn { e -> SocialLoginResult.Error(e) }
    }

    private fun getService(
            socialProvider: String,
            accessToken: String,
            password: String?
    ) = when (socialProvider) {
        "facebook" -> apiService.authenticateViaFacebook(getSocialSignUpUser(accessToken, password))
        else -> apiService.authenticateViaGoogle(getSocialSignUpUser(accessToken, password))
    }

    internal fun updateAppConfigRepository(response: AuthenticationResponse): Completable =
            Completable.fromCallable {
                // The non-null assertion throws when the response has no signature. Inside
                // fromCallable that becomes an error signal, which invoke maps to an Error result.
                appConfigRepository.updateUserIdAndSignature(response.user.id,
                        response.user.userIdSignature!!)
                appConfigRepository.getConfig(true)
            }

    internal fun saveTokenAndEncryptedEmail(authResponse: AuthenticationResponse): Completable =
            Completable.fromCallable {
                accountHandler.addAccount(
                        authResponse.accessToken, authResponse.user.encryptedEmail
                )
            }

    /**
     * Sends the in-memory user id and signature together with the client credentials. The current
     * time is converted to whole seconds, so 1500 ms becomes 1 second.
     */
    private fun getSocialSignUpUser(accessToken: String, password: String?) = SocialSignUpUser(
            accessToken,
            password,
            environment.envCredentials.clientId,
            environment.envCredentials.clientSecret,
            true,
            null,
            ClientUtil.getInfo(),
            Plan.FREE.rawName,
            null,
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
            AppConfigRepository.getInMemoryConfig().userId,
            AppConfigRepository.getInMemoryConfig().userIdSignature
    )
}
