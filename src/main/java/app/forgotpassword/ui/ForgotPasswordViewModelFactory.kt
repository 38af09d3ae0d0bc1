package app.forgotpassword.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenrenex.app.features.account.forgotpassword.domain.GetRequestPasswordResetPayloadUseCase
import com.fenrenex.app.features.account.forgotpassword.domain.RequestPasswordResetUseCase
import com.fenrenex.app.features.account.forgotpassword.ui.ForgotPasswordViewModel

class ForgotPasswordViewModelFactory(
    private val getRequestPasswordResetPayloadUseCase: GetRequestPasswordResetPayloadUseCase,
    private val requestPasswordResetUseCase: RequestPasswordResetUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ForgotPasswordViewModel(getRequestPasswordResetPayloadUseCase, requestPasswordResetUseCase) as T
}
