/*
 * Renders the login screen in Compose. loginScreen supplies the theme, scaffold, toolbar and a
 * scrolling column, and loginForm fills that column with email and password inputs, two links and
 * the login buttons. The typed text lives in remembered Compose state inside the form. Error
 * flags, enablement and loading come from LoginViewModel state, read again on each recomposition.
 * Every edit is passed to the view model for validation, and both the keyboard Go action and the
 * submit button clear focus before handing the current text to submitLogin.
 */
package app.login.ui

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.fenrenex.app.R
import com.fenrenex.app.features.account.createaccount.ui.CreateAccountActivity
import com.fenrenex.app.features.account.forgotpassword.ui.ForgotPasswordActivity
import com.fenrenex.app.features.account.login.LoginViewModel
import app.base.ActivityTransitions
import app.compose.clearFocus
import app.theme.BackgroundColors
import app.theme.BrandColors
import app.theme.Dimensions
import app.theme.TextColors
import composable.ContinueWithFacebookButton
import composable.ContinueWithGoogleButton
import composable.EmailTextField
import composable.Headline
import composable.FenrenexCTAButton
import composable.FenrenexToolbar
import composable.LinkStyleButton
import composable.PasswordTextField
import composable.TextFieldErrorMessage
import composable.VerticallyStackedButtonsTextDivider
import modifier.applyAdaptiveMaxWidth

@Composable
fun loginScreen(viewModel: LoginViewModel, onNavigateUp: () -> Unit) {
    MaterialTheme {
        // The padding the scaffold hands to its content lambda is applied to the outer column, so
        // the form keeps clear of the space the scaffold reserves.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColors.background)
                .systemBarsPadding()
                .fillMaxSize()
        ) { padding ->
            Column(
                modifier = Modifier.padding(padding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                FenrenexToolbar(
                    backgroundColor = BackgroundColors.background,
                    onNavigateUp = onNavigateUp
                )
                // The toolbar sits outside this column, so only the form scrolls while the toolbar
                // stays fixed at the top.
                Column(
                    modifier = Modifier
                        .applyAdaptiveMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = Dimensions.horizontalPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    loginForm(viewModel)
                }
            }
        }
    }
}

@Composable
private fun loginForm(viewModel: LoginViewModel) {
    // The cast requires this composable to be hosted in an Activity and throws if LocalActivity is
    // null. The Activity itself is needed because openCreateAccount finishes it.
    val context = LocalActivity.current as Activity
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember keeps the typed text across recompositions, but not across a configuration change,
    // because this is not rememberSaveable.
    val emailField = remember { mutableStateOf(TextFieldValue()) }
    val passwordField = remember { mutableStateOf(TextFieldValue()) }
    // This flag drives the password field's visibility toggle. It starts as false and is changed
    // only through onToggleMode.
    val rememberMeRedirectState = remember { mutableStateOf(false) }
    Headline(text = R.string.LOGIN_WHAT_IS_YOUR_EMAIL)
    LinkStyleButton(
        labelRes = R.string.LOGIN_CREATE_ACCOUNT,
        onClick = { openCreateAccount(context) },
        color = BrandColors.primary
    )
    // Each keystroke stores the new value first and then passes only its text to updateEmailError,
    // so validation runs on every change rather than only on submit.
    EmailTextField(
        email = emailField,
        onValueChange = {
            emailField.value = it
            viewModel.updateEmailError(it.text)
        },
        enabled = viewModel.socialEnabled.value
    )
    // The message shows only while emailError is true and is removed on the next recomposition
    // after the flag clears.
    if (viewModel.emailError.value) {
        TextFieldErrorMessage(text = R.string.LOGIN_EMAIL_INVALID)
    }
    // The keyboard's Go action takes the same path as the submit button: hide the keyboard, clear
    // focus, then submit the current text.
    PasswordTextField(
        password = passwordField,
        isPasswordVisible = rememberMeRedirectState.value,
        text = stringResource(R.string.LOGIN_MANY_REMEMBER_ME),
        onToggleMode = { rememberMeRedirectState.value = it },
        onGoAction = {
            clearFocus(keyboardController, focusManager)
            updateCredentials(viewModel, emailField, passwordField)
        },
        onValueChange = {
            passwordField.value = it
            viewModel.updatePasswordError(it.text)
        },
        enabled = viewModel.socialEnabled.value
    )
    if (viewModel.passwordError.value) {
        TextFieldErrorMessage(text = R.string.LOGIN_PASSWORD_INVALID)
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LinkStyleButton(
            labelRes = R.string.LOGIN_FORGOT_PASSWORD,
            onClick = { openForgotPassword(context) },
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = TextColors.onSurface),
            color = BrandColors.accent
        )
    }
    // Enablement and the loading indicator come entirely from the view model. The click reads both
    // fields at click time, so it submits whatever is typed at that moment.
    FenrenexCTAButton(
        enabled = viewModel.submitEnabled.value,
        loading = viewModel.isLoading.value,
        description = stringResource(R.string.CONTENT_DESCRIPTION_LOGIN_BUTTON),
        onClick = {
            clearFocus(keyboardController, focusManager)
            updateCredentials(viewModel, emailField, passwordField)
        },
        text = R.string.LOGIN_SUBMIT_BUTTON
    )
    VerticallyStackedButtonsTextDivider()
    // Social logins pass only a provider key to onSocialLogin; the typed email and password are
    // not used.
    ContinueWithFacebookButton(
        onClick = { loginWithFacebook(viewModel) }
    )
    ContinueWithGoogleButton(
        onClick = { loginWithGoogle(viewModel) }
    )
}

// Switching to sign-up replaces the login screen.
private fun openCreateAccount(context: Activity) {
    CreateAccountActivity.start(context, ActivityTransitions.getEnterValue())
    // Because finish follows start, Back from account creation does not return to this form.
    context.finish()
}

private fun openForgotPassword(context: Activity) {
    // Unlike openCreateAccount, this leaves the login activity running beneath password recovery.
    ForgotPasswordActivity.launch(context, ActivityTransitions.getEnterValue())
}

private fun loginWithFacebook(viewModel: LoginViewModel) {
    viewModel.onSocialLogin("facebook")
}

private fun loginWithGoogle(viewModel: LoginViewModel) {
    viewModel.onSocialLogin("google")
}

/**
 * Reads both fields' text at call time and passes it unchanged to submitLogin, with no trimming or
 * checks here.
 */
private fun updateCredentials(
    viewModel: LoginViewModel,
    emailField: MutableState<TextFieldValue>,
    passwordField: MutableState<TextFieldValue>
) {
    viewModel.submitLogin(emailField.value.text, passwordField.value.text)
}
