/*
 * Shows a single-line email input. It reads its text and selection from a State holder and reports
 * each edit through onValueChange, so the caller must store the new value for typing to appear.
 */
package composable

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme

@Composable
fun EmailTextField(
    modifier: Modifier = Modifier,
    email: State<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean,
    isError: Boolean = false
) {
    // Reading email.value here makes this composable recompose when the caller's State changes.
    // The container stays the theme background and the indicator stays the accent colour whether
    // focused or not. No error colours are set, so isError falls back to Material's defaults.
    TextField(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 20.dp),
        value = email.value,
        onValueChange = onValueChange,
        enabled = enabled,
        label = { Text(text = "Email") },
        colors = TextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.background,
            unfocusedContainerColor = MaterialTheme.colorScheme.background,
            cursorColor = ColorScheme.accent(),
            focusedIndicatorColor = ColorScheme.accent(),
            unfocusedIndicatorColor = ColorScheme.accent()
        ),
        singleLine = true,
        isError = isError
    )
}
