/*
 * Builds a Compose sign-up screen whose form keeps four text fields and two flags in remembered
 * state inside CreateAccountForm, then passes those MutableState holders to top-level helpers that
 * write each new value and ask the view model to validate it. The view model's username, email and
 * password error flags decide which messages show, and its loadingState disables fields and
 * buttons while a request is in progress or has succeeded. The keyboard Go action on either
 * password field and the sign-up button all go through submitIfValid, which checks that the
 * passwords match and that submit is allowed before clearing focus and calling signUp. The social
 * buttons call signUpWithSocial with a provider string, and the login link opens the login
 * activity and finishes this one.
 */
package app.account.signup2

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.fenrenex.app.R
import com.fenrenex.app.features.account.login.LoginActivity
import com.fenrenex.core.isProgress
import com.fenrenex.core.isSuccess
import composable.ContinueWithFacebookButton
import composable.ContinueWithGoogleButton
import composable.EmailTextField
import composable.Headline
import composable.FenrenexCTAButton
import composable.FenrenexToolbar
import composable.LabeledTextField
import composable.LinkStyleButton
import composable.PasswordTextField
import composable.TextFieldErrorMessage
import composable.VerticallyStackedButtonsTextDivider
import app.compose.clearFocus
import app.theme.BackgroundColors
import app.theme.BrandColors
import app.theme.Dimensions
import modifier.applyAdaptiveMaxWidth
import textfields.hasSameText
import app.base.ActivityTransitions

// Confirm password handler; input longer than 512 characters is ignored
private fun onConfirmChanged(confirmPassword: MutableState<TextFieldValue>, showMismatch: MutableState<Boolean>, password: MutableState<TextFieldValue>, value: TextFieldValue) {
    // An edit over 512 characters is dropped whole rather than truncated, so pasting 600
    // characters leaves the field as it was; onPasswordChanged applies the same cap.
    if (value.text.length > 512) return
    // The value is stored before the mismatch check because updateMismatchFlag reads
    // confirmPassword's current state; against password "abc", typing "ab" goes through that check
    // again on each keystroke.
    confirmPassword.value = value; updateMismatchFlag(confirmPassword, showMismatch, password)
}

// Confirm-field submit path
private fun onConfirmSubmit(password: MutableState<TextFieldValue>, confirmPassword: MutableState<TextFieldValue>, focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, viewModel: CreateAccountViewModel, email: MutableState<TextFieldValue>, username: MutableState<TextFieldValue>, showMismatch: MutableState<Boolean>) { submitIfValid(password, confirmPassword, focusManager, keyboardController, viewModel, email, username, showMismatch) }

/**
 * The provider string is passed unchanged to signUpWithSocial; the Google variant below differs
 * only in its string.
 */
private fun signUpWithFacebook(viewModel: CreateAccountViewModel) { viewModel.signUpWithSocial("facebook") }

private fun signUpWithGoogle(viewModel: CreateAccountViewModel) { viewModel.signUpWithSocial("google") }

private fun navigateToLoginAndFinish(activity: Activity) {
    // The login screen opens with the shared enter transition, and finish() then removes this
    // activity so going back from login does not land on the sign-up form.
    LoginActivity.start(activity, ActivityTransitions.getEnterValue()); activity.finish()
}

private fun isBusyOrDone(viewModel: CreateAccountViewModel): Boolean {
    // A null state counts as idle; isFormEnabled and isSocialEnabled return the negation of this
    // test, so the button shows loading exactly while the fields are disabled.
    val s = viewModel.loadingState.value
    return (s != null && s.isProgress()) || (s != null && s.isSuccess())
}

@Composable
fun CreateAccountScreen(viewModel: CreateAccountViewModel, onNavigateUp: () -> Unit) {
    MaterialTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize().background(BackgroundColors.background).systemBarsPadding().fillMaxSize()
        ) { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                FenrenexToolbar(backgroundColor = BackgroundColors.background, onNavigateUp = onNavigateUp)
                // Only this inner column scrolls, so the toolbar stays fixed while the form is
                // width-limited and padded.
                Column(
                    modifier = Modifier.applyAdaptiveMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = Dimensions.horizontalPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CreateAccountForm(viewModel)
                }
            }
        }
    }
}

private fun submitRegistration(viewModel: CreateAccountViewModel, email: MutableState<TextFieldValue>, username: MutableState<TextFieldValue>, password: MutableState<TextFieldValue>) {
    // The password leaves the field as a new CharArray, while the username and email go as
    // strings; the last argument is always true on this path.
    viewModel.signUp(username.value.text, email.value.text, password.value.text.toCharArray(), true)
}

// Keyboard submit variant
private fun onKeyboardSubmit(password: MutableState<TextFieldValue>, confirmPassword: MutableState<TextFieldValue>, focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, viewModel: CreateAccountViewModel, email: MutableState<TextFieldValue>, username: MutableState<TextFieldValue>, showMismatch: MutableState<Boolean>) { submitIfValid(password, confirmPassword, focusManager, keyboardController, viewModel, email, username, showMismatch) }

// Sign-up button submit path
private fun onPrimarySubmit(password: MutableState<TextFieldValue>, confirmPassword: MutableState<TextFieldValue>, focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, viewModel: CreateAccountViewModel, email: MutableState<TextFieldValue>, username: MutableState<TextFieldValue>, showMismatch: MutableState<Boolean>) { submitIfValid(password, confirmPassword, focusManager, keyboardController, viewModel, email, username, showMismatch) }

@Composable
private fun CreateAccountForm(viewModel: CreateAccountViewModel) {
    // The cast throws if the local context is not an Activity, and navigateToLoginAndFinish needs
    // an Activity to call finish().
    val context = LocalContext.current as Activity
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The values live in remember, so they survive recomposition and belong to this composable;
    // the helpers receive the holders and write to them directly.
    val username = remember { mutableStateOf(TextFieldValue()) }
    val email = remember { mutableStateOf(TextFieldValue()) }
    val password = remember { mutableStateOf(TextFieldValue()) }
    val confirmPassword = remember { mutableStateOf(TextFieldValue()) }
    val showPasswordDoNotMatch = remember { mutableStateOf(false) }
    // Both password fields read and write this one flag, so toggling either shows or hides both.
    val passwordVisible = remember { mutableStateOf(false) }

    Headline(text = R.string.create_account_title)
    LinkStyleButton(labelRes = R.string.create_account_login_link, onClick = { navigateToLoginAndFinish(context) }, color = BrandColors.primary)
    LabeledTextField(
        label = { Text(stringResource(R.string.username)) },
        textFieldValue = username,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.background,
            unfocusedContainerColor = MaterialTheme.colorScheme.background,
            cursorColor = BrandColors.accent,
            focusedIndicatorColor = BrandColors.accent,
            unfocusedIndicatorColor = BrandColors.accent
        ),
        enabled = isFormEnabled(viewModel),
        onValueChange = { v -> onUsernameChanged(username, viewModel, v) },
        isError = viewModel.usernameError.value,
        singleLine = true
    )
    // The view model sets this flag during validateUsername, called on each edit, so the message
    // appears while typing rather than on submit.
    if (viewModel.usernameError.value) {
        TextFieldErrorMessage(text = R.string.create_account_username_too_long)
    }
    EmailTextField(
        email = email,
        onValueChange = { v -> onEmailFieldChanged(email, viewModel, v) },
        enabled = isFormEnabled(viewModel),
        isError = viewModel.emailError.value
    )
    if (viewModel.emailError.value) {
        TextFieldErrorMessage(text = R.string.create_account_email_invalid)
    }
    PasswordTextField(
        password = password,
        isPasswordVisible = passwordVisible.value,
        text = stringResource(R.string.create_account_password),
        onToggleMode = { checked -> onToggleChanged(passwordVisible, checked) },
        onGoAction = { onKeyboardSubmit(password, confirmPassword, focusManager, keyboardController, viewModel, email, username, showPasswordDoNotMatch) },
        onValueChange = { v -> onPasswordChanged(password, viewModel, confirmPassword, showPasswordDoNotMatch, v) },
        enabled = isFormEnabled(viewModel),
        isError = viewModel.passwordError.value
    )
    if (viewModel.passwordError.value) {
        TextFieldErrorMessage(text = R.string.create_account_password_too_short)
    }
    // The confirmation field only appears once a password has been typed
    if (hasText(password)) {
        // Hiding this field when the password is cleared does not reset confirmPassword, so its
        // old text returns once a password is typed again.
        PasswordTextField(
            password = confirmPassword,
            isPasswordVisible = passwordVisible.value,
            text = stringResource(R.string.create_account_confirm_password),
            onToggleMode = { checked -> onToggleChanged(passwordVisible, checked) },
            onGoAction = { onConfirmSubmit(password, confirmPassword, focusManager, keyboardController, viewModel, email, username, showPasswordDoNotMatch) },
            onValueChange = { v -> onConfirmChanged(confirmPassword, showPasswordDoNotMatch, password, v) },
            enabled = isFormEnabled(viewModel),
            isError = showPasswordDoNotMatch.value
        )
    }
    // This message sits outside the hasText block, so it can still show after the password is
    // cleared, since clearing it with a non-empty confirmation sets the flag.
    if (showPasswordDoNotMatch.value) {
        TextFieldErrorMessage(text = R.string.create_account_passwords_mismatch)
    }
    // Clicks take the same path as the keyboard actions; enabled also requires the email, password
    // and confirmation to be non-blank.
    FenrenexCTAButton(
        onClick = { onPrimarySubmit(password, confirmPassword, focusManager, keyboardController, viewModel, email, username, showPasswordDoNotMatch) },
        text = R.string.create_account_button,
        description = stringResource(R.string.create_account_button_description),
        color = BrandColors.accent,
        enabled = isSubmitEnabled(viewModel, email, password, confirmPassword),
        loading = isBusyOrDone(viewModel)
    )
    VerticallyStackedButtonsTextDivider()
    // The social buttons share the loading gate but not the field-error checks, so they stay
    // usable while validation errors show.
    ContinueWithFacebookButton(enabled = isSocialEnabled(viewModel), onClick = { signUpWithFacebook(viewModel) })
    ContinueWithGoogleButton(enabled = isSocialEnabled(viewModel), onClick = { signUpWithGoogle(viewModel) })
}

private fun isFormEnabled(viewModel: CreateAccountViewModel): Boolean {
    val s = viewModel.loadingState.value
    return !((s != null && s.isProgress()) || (s != null && s.isSuccess()))
}

// Re-evaluates the mismatch flag once a confirmation has been entered
private fun updateMismatchFlag(confirmPassword: MutableState<TextFieldValue>, showMismatch: MutableState<Boolean>, password: MutableState<TextFieldValue>) {
    // An empty confirmation leaves the flag as it is, so a mismatch message already shown stays
    // after the confirmation is erased until a new character is typed.
    if (confirmPassword.value.text.isEmpty()) return
    // Once a confirmation exists, this runs on every edit of either field, so the flag follows the
    // latest pair.
    showMismatch.value = !hasSameText(password, confirmPassword)
}

/**
 * Spaces count here, unlike the isNotBlank checks in isSubmitEnabled, so a password of two spaces
 * reveals the confirmation field but keeps submit disabled.
 */
private fun hasText(state: MutableState<TextFieldValue>): Boolean = state.value.text.length > 0

private fun isSubmitEnabled(viewModel: CreateAccountViewModel, email: MutableState<TextFieldValue>, password: MutableState<TextFieldValue>, confirmPassword: MutableState<TextFieldValue>): Boolean {
    val vs = listOf(viewModel.emailError, viewModel.passwordError, viewModel.usernameError)
    // Any raised validation flag disables submit before loadingState is even read.
    if (vs.any { it.value }) return false
    val s = viewModel.loadingState.value
    return !((s != null && s.isProgress()) || (s != null && s.isSuccess())) && (email.value.text.isNotBlank() && password.value.text.isNotBlank() && confirmPassword.value.text.isNotBlank())
}

private fun isSocialEnabled(viewModel: CreateAccountViewModel): Boolean {
    val s = viewModel.loadingState.value
    // Same test as isFormEnabled, kept separate for the social buttons.
    return !((s != null && s.isProgress()) || (s != null && s.isSuccess()))
}

// Username handler
private fun onUsernameChanged(username: MutableState<TextFieldValue>, viewModel: CreateAccountViewModel, value: TextFieldValue) {
    // The value is stored before validation, so the field keeps the typed text even when
    // validateUsername raises its error; no length cap applies here.
    username.value = value; viewModel.validateUsername(value.text)
}

// Email handler
private fun onEmailFieldChanged(email: MutableState<TextFieldValue>, viewModel: CreateAccountViewModel, value: TextFieldValue) {
    // The email is validated on every edit, so emailError can change as each character is typed.
    email.value = value; viewModel.validateEmail(value.text)
}

// Password visibility toggle
private fun onToggleChanged(state: MutableState<Boolean>, checked: Boolean) { state.value = checked }

// Signs up when both passwords match, otherwise shows the mismatch error
private fun submitIfValid(password: MutableState<TextFieldValue>, confirmPassword: MutableState<TextFieldValue>, focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, viewModel: CreateAccountViewModel, email: MutableState<TextFieldValue>, username: MutableState<TextFieldValue>, showMismatch: MutableState<Boolean>) {
    // Matching is checked before enablement, so pressing Go with differing passwords shows the
    // mismatch message even when submit is disabled.
    if (hasSameText(password, confirmPassword)) {
        // Keyboard Go actions are not tied to the button's enabled state, so this repeats its
        // check; a blank email or a raised error ends the submit with no message.
        if (!isSubmitEnabled(viewModel, email, password, confirmPassword)) return
        // Focus is cleared and the keyboard hidden only when a request is actually sent.
        clearFocus(keyboardController, focusManager)
        submitRegistration(viewModel, email, username, password)
    } else {
        // This only sets the flag; updateMismatchFlag clears it once an edit to either field makes
        // them match.
        showMismatch.value = true
    }
}

private fun onPasswordChanged(password: MutableState<TextFieldValue>, viewModel: CreateAccountViewModel, confirmPassword: MutableState<TextFieldValue>, showMismatch: MutableState<Boolean>, value: TextFieldValue) {
    if (value.text.length > 512) return
    // After the 512-character cap, the password is stored, validated as a new CharArray, and then
    // compared again with any existing confirmation, so editing the password after confirming
    // updates the mismatch message.
    password.value = value; viewModel.validatePassword(value.text.toCharArray()); updateMismatchFlag(confirmPassword, showMismatch, password)
}
