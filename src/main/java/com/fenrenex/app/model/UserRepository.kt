/*
 * Fetches and authenticates the user through the API and keeps a copy in preferences. getUser
 * saves each server user as it arrives. If the stored copy has a last IP country, getUser emits
 * that copy first, so callers get data before the network answers. authenticate registers the
 * account with the returned token, saves the user, forces a feature flag update, and only then
 * emits the user. Subscribers therefore see the user after all of those side effects have run.
 */
package com.fenrenex.app.model

import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.util.PreferencesManager
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepository @Inject constructor(
    private val prefs: PreferencesManager,
    private val apiService: FenrenexAPIService,
    private val featureFlags: FeatureFlagsRepository,
    private val accountHandler: AccountHandler
) {

    fun getUser(): Observable<FenrenexUser> {
        var source = apiService
            .getUser()
            .doOnNext { prefs.saveUserObject(it) }

        // A cached user is emitted first only if it already carries the last IP country
        val cachedUser = prefs.getUserObject()
        if (cachedUser?.lastIpCountry != null) {
            source = source.startWith(cachedUser)
        }

        return source
    }

    fun authenticate(userName: String, password: String): Observable<FenrenexUser> {
        return apiService
            .authenticate(
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                "password",
                password,
                userName
            )
            .doOnNext { accountHandler.addAccount(it.accessToken, it.user.encryptedEmail) }
            .flatMap { responseToken ->
                saveUser(responseToken.user)
                    .andThen(featureFlags.forceUpdate())
                    .andThen(Observable.just(responseToken.user))
            }
    }

    private fun saveUser(user: FenrenexUser): Completable {
        // fromCallable defers the save until subscription, so inside the authenticate chain it
        // runs after addAccount and before the feature flag update.
        return Completable.fromCallable {
            prefs.saveUserObject(user)
        }
    }
}
