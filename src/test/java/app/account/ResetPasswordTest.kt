package app.account

import app.resetpassword.ResetPasswordError
import app.resetpassword.ResetPasswordPayloadFactory
import app.resetpassword.ResetPasswordUseCase
import backend.Backend
import com.fenrenex.app.common.data.network.AccountApi
import com.fenrenex.app.common.data.repository.AccountRepository
import com.fenrenex.app.features.account.forgotpassword.domain.GetRequestPasswordResetPayloadUseCase
import com.fenrenex.app.features.account.forgotpassword.domain.RequestPasswordResetUseCase
import com.fenrenex.core.Operation
import com.fenrenex.core.env.EnvCredentials
import com.fenrenex.core.env.Production
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** J7: a new password set from the emailed reset link replaces the old one; the link works once. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    private val backend = Backend()

    @After
    fun stop() {
        System.clearProperty("fenrenex.backend.url")
        backend.close()
    }

    @Test
    fun `the reset link sets a new password once`() {
        System.setProperty("fenrenex.backend.url", backend.url)
        val environment = Production(EnvCredentials("client", "secret", ""), "", "")
        val repository = AccountRepository(Retrofit.Builder().baseUrl(environment.baseBackendUrl + "/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(AccountApi::class.java))
        fun login(password: String) = OkHttpClient().newCall(Request.Builder().url("${environment.baseBackendUrl}/v2.1/oauth")
            .post(FormBody.Builder().add("grant_type", "password").add("username", "ann@example.org").add("password", password).build())
            .build()).execute().code

        runBlocking { RequestPasswordResetUseCase(repository).execute(GetRequestPasswordResetPayloadUseCase(environment)("ann@example.org")).toList() }
        val payload = ResetPasswordPayloadFactory(environment).createPayload(backend.resetTokenFor("ann@example.org")!!, "ann-new-secret")
        val reset = runBlocking { ResetPasswordUseCase(repository).execute(payload).toList() }.last()

        assertTrue(reset is Operation.Success)
        assertEquals(200, login("ann-new-secret"))
        assertEquals(401, login("ann-secret"))
        assertEquals(Operation.Failure(ResetPasswordError.ExpiredLinkError), runBlocking { ResetPasswordUseCase(repository).execute(payload).toList() }.last())
    }
}
