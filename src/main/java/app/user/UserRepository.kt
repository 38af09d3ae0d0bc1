package app.user

import app.auth.AuthResult
import com.fenrenex.account.user.data.api.ApiAuthenticationResponse
import com.fenrenex.models.domain.FenrenexUser
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

/**
 * The signed-in user: sign-in, the stored session and the user's details.
 */
interface UserRepository {
    val userFlow: StateFlow<FenrenexUser?>

    fun observeUser(): Observable<FenrenexUser>

    suspend fun refreshToken(refreshToken: String): ApiAuthenticationResponse

    fun getCurrentUser(): FenrenexUser?

    fun loginWithSocial(accessToken: String, socialId: String?, socialProvider: String): Single<AuthResult>

    fun saveSession(user: FenrenexUser, accessToken: String): Observable<FenrenexUser>

    fun updateUser(user: FenrenexUser)

    fun loginWithPassword(userName: String, password: String): Observable<FenrenexUser>

    suspend fun refreshCurrentUser(): FenrenexUser

    suspend fun rename(nickname: String): Response<FenrenexUser>
}
