package app.forgotpassword.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.theme.BackgroundColors
import app.theme.Dimensions
import com.fenrenex.app.R
import com.fenrenex.app.features.account.forgotpassword.ui.ForgotPasswordViewModel
import com.fenrenex.core.Operation
import composable.EmailTextField
import composable.FenrenexCTAButton
import composable.FenrenexToolbar
import composable.Headline
import composable.TextFieldErrorMessage

/** The forgot-password form: an email address, checked before a reset mail is requested for it. */
@Composable
fun ForgotPasswordScreen(viewModel: ForgotPasswordViewModel, onNavigateUp: () -> Unit) {
    val email = remember { mutableStateOf(TextFieldValue()) }
    val busy = viewModel.operationState.value is Operation.Progress
    Column(Modifier.fillMaxSize().background(BackgroundColors.background).systemBarsPadding()) {
        FenrenexToolbar(backgroundColor = BackgroundColors.background, onNavigateUp = onNavigateUp)
        Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = Dimensions.horizontalPadding)) {
            Headline(text = R.string.forgot_password_title)
            EmailTextField(email = email, onValueChange = { email.value = it }, enabled = !busy, isError = viewModel.emailInvalid.value)
            if (viewModel.emailInvalid.value) {
                TextFieldErrorMessage(text = R.string.LOGIN_EMAIL_INVALID)
            }
            FenrenexCTAButton(
                onClick = { viewModel.requestPasswordReset(email.value.text) },
                text = R.string.forgot_password_button,
                enabled = !busy,
                loading = busy
            )
        }
    }
}
