package app.account

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.resetpassword.ResetPasswordError
import app.resetpassword.ResetPasswordPayloadFactory
import app.resetpassword.ResetPasswordUseCase
import backend.Backend
import com.fenrenex.app.common.data.network.AccountApi
import com.fenrenex.app.common.data.repository.AccountRepository
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.account.resetpassword.ui.ResetPasswordActivity
import com.fenrenex.app.features.account.resetpassword.ui.ResetPasswordViewModel
import com.fenrenex.app.features.onboarding.IntroActivityBase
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import start.StartApp
import start.settle

/** A new password set from the emailed reset link replaces the old one; the link works once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
// The app's start comes first: the process lifecycle, which brings the remote config that the launcher waits for, starts once a process.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ResetPasswordTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()

        /** The backend stand-in that the host points the app at; its reset tokens stand for the e-mails it sends. */
        private val backend by lazy { (StartApp::class.java.getDeclaredField("backend\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>).value as Backend }
    }

    @Test
    fun `the reset link sets a new password once`() {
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

    /** The emailed link, opened from the launcher in the running app, hands its token to the reset screen, whose new password then signs in. */
    @Test
    fun `the emailed link opens the reset screen with its token`() {
        val environment = Production(EnvCredentials("client", "secret", ""), "", "")
        val repository = AccountRepository(Retrofit.Builder().baseUrl(environment.baseBackendUrl + "/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(AccountApi::class.java))
        fun login(password: String) = OkHttpClient().newCall(Request.Builder().url("${environment.baseBackendUrl}/v2.1/oauth")
            .post(FormBody.Builder().add("grant_type", "password").add("username", "ben@example.org").add("password", password).build())
            .build()).execute().code
        runBlocking { RequestPasswordResetUseCase(repository).execute(GetRequestPasswordResetPayloadUseCase(environment)("ben@example.org")).toList() }
        val token = backend.resetTokenFor("ben@example.org")!!
        StartApp.storeToken("ben@example.org", "ben-secret")
        StartApp.launchApp()

        Robolectric.buildActivity(IntroActivityBase::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://musicstream.example/set-password?resetpwtoken=$token"))).setup()
        val opened = (1..30).firstNotNullOfOrNull { settle(500); shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(ResetPasswordActivity::class.java.name, opened.component!!.className)
        assertEquals(token, opened.getStringExtra("KEY_TOKEN"))
        val screen = Robolectric.buildActivity(ResetPasswordActivity::class.java, opened).setup().get()
        ViewModelProvider(screen)[ResetPasswordViewModel::class.java].resetPassword("ben-new-secret")
        settle()

        assertEquals(200, login("ben-new-secret"))
        assertEquals(401, login("ben-secret"))
        StartApp.quit()
    }
}
