/*
 * Loads, signs in and stores the current user, keeping a copy in preferences. Password sign-in
 * runs in a fixed order: it registers the account, saves the user, forces a feature-flag refresh
 * and only then emits the user. Social login goes straight to the injected use case.
 */
package com.fenrenex.app.common.data.repository

import com.fenrenex.app.common.data.model.FenrenexUser
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.core.env.Environment
import com.fenrenex.app.features.account.auth.AccountHandler

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepository @Inject constructor(
    private val prefs: PreferencesManager,
    private val apiService: FenrenexAPIService,
    private val accountHandler: AccountHandler,
    private val doSocialLogin: DoSocialLogin,
    private val updateUserData: UpdateUserData,
    private val environment: Environment,
) {

    fun getUser(): Observable<FenrenexUser> {
        // Each user that the API emits is written to preferences as it passes, so later calls have
        // a cached copy to start from.
        val user = apiService.user
            .doOnNext { user -> prefs.saveUserObject(user) }
        // The cached user is only emitted first when it already carries a last IP country
        return prefs.userObject
            ?.takeIf { it.lastIpCountry != null }
            ?.let { startWithUser ->
                user.startWith(startWithUser)
            }
            ?: user
    }

    fun authenticate(userName: String, password: String): Observable<FenrenexUser> {
        // Uses the "password" grant with the environment's client credentials, and passes the
        // password before the user name.
        return apiService.authenticate(environment.envCredentials.clientId, environment.envCredentials.clientSecret, "password", password, userName)
            .doOnNext {
                // Registers the account with the access token and encrypted email before anything
                // is saved.
                accountHandler.addAccount(it.accessToken, it.user.encryptedEmail)
            }
            .flatMap {
                // The user is emitted only after both the save and the refresh complete; if either
                // fails, the stream ends with that error.
                saveUser(it.user)
                    .andThen(updateUserData.invoke())
                    .andThen(Observable.just(it.user))
            }
    }

    private fun saveUser(user: FenrenexUser): Completable {
        return Completable.fromCallable {
            prefs.saveUserObject(user)
        }
    }

    fun socialLogin(accessToken: String, password: String?, socialProvider: String): Single<SocialLoginResult> {
        return doSocialLogin.invoke(accessToken, password, socialProvider)
    }
}
