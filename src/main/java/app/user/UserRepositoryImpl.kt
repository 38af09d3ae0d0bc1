/*
 * Implements UserRepository by combining the remote user API, the local UserStore and the
 * credential manager. Every user fetched from the API is written to the store as it arrives. Both
 * login paths store the access token and email, then save the user, run the feature-flag loader's
 * load, and only then emit the user. userFlow is the store's own flow, so any save made here
 * reaches its collectors.
 */
package app.user

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.awaitFirst
import com.fenrenex.account.user.data.api.UserApi
import app.auth.AuthResult
import app.auth.SocialLoginService
import app.factory3.FeatureFlagLoader
import com.fenrenex.account.user.data.api.ApiAuthenticationResponse
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.env.Environment
import com.fenrenex.models.domain.FenrenexUser
import credentials.CredentialManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.withContext

internal class UserRepositoryImpl(
    private val userStore: UserStore,
    private val userApi: UserApi,
    private val credentialStorage: CredentialManager,
    private val doSocialLogin: SocialLoginService,
    private val updateUserDataUseCase: FeatureFlagLoader,
    private val environment: Environment,
    private val dispatchers: CoroutinesDispatchers
) : UserRepository {

    override val userFlow: StateFlow<FenrenexUser?> = userStore.userFlow

    override fun observeUser(): Observable<FenrenexUser> {
        val userCache = userStore.loadUser()

        // The cached user is emitted first only when it has a lastIpCountry; otherwise subscribers
        // wait for the network fetch.
        return observeUserUpdates()
            .let { if (userCache?.lastIpCountry == null) it else it.startWith(userCache) }
    }

    override suspend fun refreshToken(refreshToken: String) = userApi.refreshToken(refreshToken)

    override suspend fun rename(nickname: String) = userApi.rename(nickname)

    override fun getCurrentUser(): FenrenexUser? {
        return userStore.loadUser()
    }

    override fun loginWithSocial(accessToken: String, socialId: String?, socialProvider: String): Single<AuthResult> {
        return doSocialLogin.signIn(accessToken, socialId, socialProvider)
    }

    override fun saveSession(user: FenrenexUser, accessToken: String): Observable<FenrenexUser> {
        // The token and email are written at call time, while the user is saved only when the
        // returned Observable is subscribed.
        credentialStorage.setAccessToken(accessToken)
        credentialStorage.setEmail(user.email)
        return saveUserAsync(user).andThen(updateUserDataUseCase.load()).andThen(Observable.just(user))
    }

    override fun updateUser(user: FenrenexUser) {
        userStore.saveUser(user)
    }

    override fun loginWithPassword(userName: String, password: String): Observable<FenrenexUser> {
        return userApi.login(
            clientCredentialsId = environment.envCredentials.clientId,
            clientCredentialsSecret = environment.envCredentials.clientSecret,
            grantType = "password",
            userPass = password,
            userName = userName
        ).doOnNext { saveCredentials(it) }
            .flatMap { persistUserAndEmit(it) }
    }

    override suspend fun refreshCurrentUser(): FenrenexUser {
        return withContext(dispatchers.IO) {
            // Switches to the IO dispatcher and suspends until the API emits its first user, which
            // is then written to the store.
            observeUserUpdates().awaitFirst().also { userStore.saveUser(it) }
        }
    }

    private fun observeUserUpdates(): Observable<FenrenexUser> {
        return userApi.fetchUser()
            .doOnNext { userStore.saveUser(it) }
    }

    private fun saveUserAsync(user: FenrenexUser): Completable {
        // fromCallable defers the write until subscription, so a chain built with andThen always
        // saves the user before the loader runs.
        return Completable.fromCallable { performSaveUser(user) }
    }

    private fun performSaveUser(user: FenrenexUser) {
        userStore.saveUser(user)
    }

    private fun saveCredentials(response: ApiAuthenticationResponse) {
        credentialStorage.setAccessToken(response.accessToken)
        credentialStorage.setEmail(response.user.email)
    }

    private fun persistUserAndEmit(response: ApiAuthenticationResponse): Observable<FenrenexUser> {
        // The emitted value is the user from the response itself, not one read back from the
        // store.
        return saveUserAsync(response.user)
            .andThen(updateUserDataUseCase.load())
            .andThen(Observable.just(response.user))
    }
}
