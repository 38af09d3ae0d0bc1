package app.account

import account.AccountInfo
import app.account.signup.CreateAccountInfoFactory
import app.account.signup.CreateAccountPayloadBuilder
import app.account.signup.CreateAccountUseCase
import backend.Backend
import com.fenrenex.app.common.data.network.AccountApi
import com.fenrenex.app.common.data.repository.AccountRepository
import com.fenrenex.core.Operation
import com.fenrenex.core.env.EnvCredentials
import com.fenrenex.core.env.Production
import com.fenrenex.core.util.BuildConfig
import com.fenrenex.core.util.BuildConfigProvider
import identity.UserIdentifier
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Sign-up and account deletion against the backend stand-in, through the app's use cases. */
@RunWith(RobolectricTestRunner::class)
class AccountLifecycleTest {

    private val backend = Backend()
    private val environment by lazy { Production(EnvCredentials("client", "secret", ""), "", "") }

    @After
    fun stop() {
        System.clearProperty("fenrenex.backend.url")
        backend.close()
    }

    private fun login(email: String, password: String): Response = OkHttpClient().newCall(
        Request.Builder().url("${environment.baseBackendUrl}/v2.1/oauth").post(
            FormBody.Builder().add("client_id", "client").add("client_secret", "secret").add("grant_type", "password")
                .add("username", email).add("password", password).build()
        ).build()
    ).execute()

    private fun accountApi(token: String? = null): AccountApi {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build()
        return Retrofit.Builder().baseUrl(environment.baseBackendUrl + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(AccountApi::class.java)
    }

    @Test
    fun `signing up creates an account that can log in`() {
        System.setProperty("fenrenex.backend.url", backend.url)
        val info: AccountInfo = CreateAccountInfoFactory(BuildConfigProvider(BuildConfig("3.22.0", 3220000, "release", false, "com.fenrenex.app")))
            .buildInfo("Cleo", "cleo@example.org", "cleo-secret".toCharArray(), true)
        val payload = CreateAccountPayloadBuilder(environment).createPayload(info, UserIdentifier(null, null))

        val result = runBlocking { CreateAccountUseCase(AccountRepository(accountApi())).createAccount(payload).toList() }.last()

        assertTrue(result is Operation.Success)
        val created = (result as Operation.Success).value
        assertTrue(created.userCreated)
        assertEquals("cleo@example.org", created.user.email)
        assertEquals("Cleo", created.user.nickname)
        assertEquals(200, login("cleo@example.org", "cleo-secret").code)
    }

    @Test
    fun `a deleted account can no longer log in`() {
        System.setProperty("fenrenex.backend.url", backend.url)
        val token = login("ben@example.org", "ben-secret").body!!.string().substringAfter("\"access_token\":\"").substringBefore('"')

        val results = runBlocking { DeleteAccountUseCase(AccountRepository(accountApi(token))).deleteAccount().toList() }

        assertEquals(listOf(Operation.Progress, Operation.Success(DeleteAccountSuccess())), results)
        assertNotEquals(ErrorMessage.GeneralError.titleRes, (results.last() as Operation.Success).value.titleRes)
        assertEquals(401, login("ben@example.org", "ben-secret").code)
    }
}
