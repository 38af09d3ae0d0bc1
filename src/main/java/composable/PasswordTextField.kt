/*
 * Renders a single-line password field whose text and visibility are controlled by the caller. It
 * shows password.value, reports edits through onValueChange and visibility flips through
 * onToggleMode, and fires onGoAction from the keyboard's Go key. A trailing eye button switches
 * between masked and plain display.
 */
package composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import app.theme.AppColors
import app.theme.AppTypography
import app.theme.Strings

/**
 * The field never writes to password itself. Typed text appears only if onValueChange updates that
 * state; the default callback ignores edits. Likewise, isPasswordVisible changes only when the
 * caller handles onToggleMode and passes the new value back.
 */
@Composable
fun PasswordTextField(
    modifier: Modifier = Modifier,
    password: MutableState<TextFieldValue>,
    isPasswordVisible: Boolean,
    text: String,
    onToggleMode: (Boolean) -> Unit,
    onGoAction: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit = { },
    enabled: Boolean = true,
    isError: Boolean = false,
) {
    // When isPasswordVisible is false, the text is masked with PasswordVisualTransformation. The
    // Password keyboard type and Go IME action let onGoAction submit without a separate button.
    TextField(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        value = password.value,
        onValueChange = onValueChange,
        label = { Text(text = text, color = AppColors.accent, style = AppTypography.textFieldLabel) },
        visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Go),
        keyboardActions = KeyboardActions(
            onGo = {
                onGoAction()
            }
        ),
        trailingIcon = {
            val icon = if (isPasswordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff
            val description = if (isPasswordVisible) stringResource(Strings.hidePassword)
            else stringResource(Strings.showPassword)
            IconButton(
                onClick = {
                    onToggleMode(!isPasswordVisible)
                }
            ) {
                // The icon shows the current state (Visibility when the password is shown,
                // VisibilityOff when hidden). The description names the action a tap performs, so
                // a visible password gets the hide-password text.
                Icon(icon, contentDescription = description)
            }
        },
        enabled = enabled,
        isError = isError,
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.background,
            unfocusedContainerColor = MaterialTheme.colorScheme.background,
            cursorColor = AppColors.accent,
            focusedIndicatorColor = AppColors.accent,
            unfocusedIndicatorColor = AppColors.accent
        )
    )
}
