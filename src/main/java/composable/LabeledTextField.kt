/*
 * Wraps a Material 3 outlined text field in the app's text style, at full width with a 20 dp top
 * gap.
 */
package composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme.TypographyHolder

@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    label: @Composable() (() -> Unit)? = null,
    textFieldValue: MutableState<TextFieldValue>,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    enabled: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
    isError: Boolean = false,
    singleLine: Boolean = false,
) {
    // The field only reads textFieldValue and never writes it, so typed text appears only if
    // onValueChange updates that state. The caller's modifier comes first, and the fill-width and
    // padding are appended after it.
    OutlinedTextField(
        value = textFieldValue.value,
        modifier = modifier.fillMaxWidth().padding(top = 20.dp),
        textStyle = TypographyHolder.textStyle(),
        singleLine = singleLine,
        label = label,
        onValueChange = onValueChange,
        colors = colors,
        enabled = enabled,
        isError = isError,
    )
}
