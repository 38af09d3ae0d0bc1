/*
 * Renders a reset-password form in Compose whose two text inputs and one button drive a
 * ResetPasswordViewModel. Field text, a mismatch flag and a shared visibility flag live in
 * remembered state inside ResetPasswordForm. That state is passed by reference to the top-level
 * helpers, which change it. Edits go through length-capped change handlers that recompute the
 * mismatch flag, and the Go action and the button submit only when the two inputs match. Enabled
 * and loading states are worked out again on each recomposition from the view model's
 * operationState.
 */
package resetpasswordscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.fenrenex.app.R
import com.fenrenex.app.features.account.resetpassword.ui.ResetPasswordViewModel
import com.fenrenex.core.isProgress
import com.fenrenex.core.isSuccess
import composable.FenrenexCTAButton
import composable.FenrenexToolbar
import composable.Headline
import composable.PasswordTextField
import composable.TextFieldErrorMessage
import dialogs.StandardAlertDialog
import app.compose.clearFocus
import textfields.hasSameText
import dialogs.spec.DialogButtonSpec
import app.theme.BackgroundColors
import app.theme.Dimensions

/**
 * Places the form below a toolbar inside a Scaffold; imePadding keeps content clear of the soft
 * keyboard.
 */
@Composable
fun ResetPasswordScreen(
    viewModel: ResetPasswordViewModel,
    onNavigateUp: () -> Unit
) {
    MaterialTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .imePadding()
                .fillMaxSize()
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                FenrenexToolbar(
                    backgroundColor = BackgroundColors.background,
                    onNavigateUp = onNavigateUp
                )
                // Vertical scrolling keeps the lower field and the button reachable when the
                // keyboard shrinks the available height.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = Dimensions.horizontalPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ResetPasswordForm(viewModel)
                }
            }
        }
    }
}

/**
 * Sends only the plain text of the first field; selection and composition data in the
 * TextFieldValue are not passed on.
 */
private fun submitEmail(viewModel: ResetPasswordViewModel, email: MutableState<TextFieldValue>) {
    viewModel.resetPassword(email.value.text)
}

/**
 * Shows a fixed title and message with a single logout button whose click is forwarded to onClick.
 */
@Composable
fun AlreadyLoggedInDialog(
    onClick: () -> Unit
) {
    StandardAlertDialog(
        titleRes = R.string.login_error_already_logged_in_title,
        messageRes = R.string.login_error_already_logged_in_message,
        confirmButtonSpec = DialogButtonSpec(R.string.button_logout, onClick = onClick)
    )
}

@Composable
private fun ResetPasswordForm(viewModel: ResetPasswordViewModel) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Remembered state survives recomposition but starts empty again when the form leaves
    // composition.
    val email = remember { mutableStateOf(TextFieldValue()) }
    val password = remember { mutableStateOf(TextFieldValue()) }
    // True marks the second field as in error and shows the mismatch message; updateEmailValidity
    // and a failed submit both set it.
    val isFieldValid = remember { mutableStateOf(false) }
    val isVisible = remember { mutableStateOf(false) }

    Headline(text = R.string.login_title)

    // Bound to the email state; editing is disabled while an operation is in progress or has
    // succeeded.
    PasswordTextField(
        password = email,
        isPasswordVisible = isVisible.value,
        text = stringResource(R.string.email_or_username_title),
        onToggleMode = { onVisibilityChanged(isVisible, it) },
        onGoAction = { submitFormAction(email, password, keyboardController, focusManager, viewModel, isFieldValid) },
        onValueChange = { onEmailChanged(email, viewModel, password, isFieldValid, it) },
        enabled = isSubmitEnabled(viewModel),
        isError = viewModel.isPasswordInvalid.value
    )

    // The view model exposes this flag, and onEmailChanged calls validatePassword on each accepted
    // edit of this field.
    if (viewModel.isPasswordInvalid.value) {
        TextFieldErrorMessage(text = R.string.email_validation_error_message)
    }

    // Both fields share the same visibility toggle
    PasswordTextField(
        password = password,
        isPasswordVisible = isVisible.value,
        text = stringResource(R.string.password_title),
        onToggleMode = { onVisibilityChanged(isVisible, it) },
        onGoAction = { submitFormAction(email, password, keyboardController, focusManager, viewModel, isFieldValid) },
        onValueChange = { onPasswordChanged(password, isFieldValid, email, it) },
        enabled = isSubmitEnabled(viewModel),
        isError = isFieldValid.value
    )

    if (isFieldValid.value) {
        TextFieldErrorMessage(text = R.string.password_mismatch_error_message)
    }

    // Enabled only when isButtonEnabled allows it; loading receives isNotBusy, which is true while
    // an operation is in progress or has succeeded.
    FenrenexCTAButton(
        enabled = isButtonEnabled(viewModel, email, password),
        loading = isNotBusy(viewModel),
        description = stringResource(R.string.reset_password_button_text),
        onClick = { submitFormAction(email, password, keyboardController, focusManager, viewModel, isFieldValid) },
        text = R.string.reset_password_button_text
    )
}

/**
 * Returns true only when the view model reports no invalid input, no operation is in progress or
 * has succeeded, and neither field is blank. For example, email "a" with password "  " gives false
 * because the password is blank.
 */
private fun isButtonEnabled(
    viewModel: ResetPasswordViewModel,
    email: MutableState<TextFieldValue>,
    password: MutableState<TextFieldValue>
): Boolean {
    if (!viewModel.isPasswordInvalid.value) {
        val operation = viewModel.operationState.value
        if (operation == null || !operation.isProgress()) {
            val currentOperation = viewModel.operationState.value
            if ((currentOperation == null || !currentOperation.isSuccess()) &&
                !email.value.text.isBlank() &&
                !password.value.text.isBlank()
            ) {
                return true
            }
        }
    }
    return false
}

/**
 * Uses the same operation check as isButtonEnabled without the text or validation conditions: a
 * null operationState, or one neither in progress nor succeeded, yields true.
 */
private fun isSubmitEnabled(viewModel: ResetPasswordViewModel): Boolean {
    val operation = viewModel.operationState.value
    if (operation == null || !operation.isProgress()) {
        val currentOperation = viewModel.operationState.value
        if (currentOperation == null || !currentOperation.isSuccess()) {
            return true
        }
    }
    return false
}

/**
 * An edit of 513 or more characters is dropped, so the field keeps its previous value. An accepted
 * edit is stored, checked by the view model, and then the mismatch flag is recomputed.
 */
private fun onEmailChanged(
    email: MutableState<TextFieldValue>,
    viewModel: ResetPasswordViewModel,
    password: MutableState<TextFieldValue>,
    isEmailValid: MutableState<Boolean>,
    it: TextFieldValue
) {
    // Input longer than 512 characters is ignored
    if (it.text.length <= 512) {
        email.value = it
        viewModel.validatePassword(it.text)
        // Passes the password state as the first argument, so the recomputation waits until the
        // second field has text.
        updateEmailValidity(password, isEmailValid, email)
    }
}

/**
 * Applies the same length cap as onEmailChanged but skips the view model check; only the mismatch
 * flag is recomputed.
 */
private fun onPasswordChanged(
    password: MutableState<TextFieldValue>,
    isEmailValid: MutableState<Boolean>,
    email: MutableState<TextFieldValue>,
    it: TextFieldValue
) {
    // Input longer than 512 characters is ignored
    if (it.text.length <= 512) {
        password.value = it
        updateEmailValidity(password, isEmailValid, email)
    }
}

private fun onVisibilityChanged(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Once the first field has input, the flag is set when both fields differ
private fun updateEmailValidity(
    email: MutableState<TextFieldValue>,
    isEmailValid: MutableState<Boolean>,
    password: MutableState<TextFieldValue>
) {
    // With an empty first argument the flag keeps whatever value it had, so an earlier mismatch
    // stays shown.
    if (email.value.text.isEmpty()) {
        return
    }
    isEmailValid.value = !hasSameText(password, email)
}

/**
 * Called by both fields' Go actions and by the button. When hasSameText reports matching inputs,
 * clearFocus gets the keyboard controller and focus manager before the email text is submitted.
 * Otherwise nothing is sent and the mismatch flag is raised, which shows the error under the
 * second field.
 */
private fun submitFormAction(
    email: MutableState<TextFieldValue>,
    password: MutableState<TextFieldValue>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    viewModel: ResetPasswordViewModel,
    isEmailValid: MutableState<Boolean>
) {
    if (hasSameText(email, password)) {
        clearFocus(keyboardController, focusManager)
        submitEmail(viewModel, email)
    } else {
        isEmailValid.value = true
    }
}

/**
 * Starts as busy and is cleared only when operationState is null or neither in progress nor
 * succeeded. After a successful reset, loading therefore still receives true.
 */
private fun isNotBusy(viewModel: ResetPasswordViewModel): Boolean {
    val operation = viewModel.operationState.value
    var busy = true
    if (operation == null || !operation.isProgress()) {
        val currentOperation = viewModel.operationState.value
        if (currentOperation == null || !currentOperation.isSuccess()) {
            busy = false
        }
    }
    return busy
}
