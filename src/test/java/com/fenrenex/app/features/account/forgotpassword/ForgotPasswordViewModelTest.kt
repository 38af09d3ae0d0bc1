package com.fenrenex.app.features.account.forgotpassword

import android.os.Looper
import backend.Backend
import com.fenrenex.app.common.data.network.AccountApi
import com.fenrenex.app.common.data.repository.AccountRepository
import com.fenrenex.app.features.account.forgotpassword.domain.ForgotPasswordResultSuccess
import com.fenrenex.app.features.account.forgotpassword.domain.GetRequestPasswordResetPayloadUseCase
import com.fenrenex.app.features.account.forgotpassword.domain.RequestPasswordResetUseCase
import com.fenrenex.app.features.account.forgotpassword.ui.ConsumableEvent
import com.fenrenex.app.features.account.forgotpassword.ui.ForgotPasswordViewModel
import com.fenrenex.core.Operation
import com.fenrenex.core.env.EnvCredentials
import com.fenrenex.core.env.Production
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordViewModelTest {

    private val backend = Backend()

    @After
    fun stop() {
        System.clearProperty("fenrenex.backend.url")
        backend.close()
    }

    @Test
    fun `asking for a password reset of a known email gets a reset mailed`() {
        System.setProperty("fenrenex.backend.url", backend.url)
        val environment = Production(EnvCredentials("client", "secret", ""), "", "")
        val api = Retrofit.Builder().baseUrl(environment.baseBackendUrl + "/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(AccountApi::class.java)
        val viewModel = ForgotPasswordViewModel(GetRequestPasswordResetPayloadUseCase(environment),
            RequestPasswordResetUseCase(AccountRepository(api)))

        viewModel.requestPasswordReset("ann@example.org")
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.operationState.value !is Operation.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(Operation.Success(ForgotPasswordResultSuccess), viewModel.operationState.value)
        assertEquals(ConsumableEvent.ShowSuccess(ForgotPasswordResultSuccess), viewModel.events.replayCache.single())
        assertNotNull(backend.resetTokenFor("ann@example.org"))
    }
}
