/*
 * Renders a text button whose label comes from a string resource and is drawn underlined.
 */
package composable

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * A button that looks like a link.
 */
@Composable
fun LinkStyleButton(
    modifier: Modifier = Modifier,
    @StringRes labelRes: Int,
    onClick: () -> Unit,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
    color: Color? = null,
) {
    // The given textStyle is copied with an underline added, so a caller's size and weight are
    // kept. A null color falls back to the theme's primary color, which is read inside the content
    // lambda under the current MaterialTheme.
    TextButton(
        modifier = modifier,
        onClick = onClick,
        content = {
            val text = stringResource(labelRes)
            val style = textStyle.copy(textDecoration = TextDecoration.Underline)
            val chosenColor = color ?: MaterialTheme.colorScheme.primary
            Text(
                text = text,
                color = chosenColor,
                style = style,
            )
        },
    )
}
