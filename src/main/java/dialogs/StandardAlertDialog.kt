/*
 * Shows a Material 3 alert dialog built from string resources, with a centered title and message,
 * a required confirm button and an optional dismiss button. The caller controls visibility with a
 * flag, and dismiss requests from outside the buttons go to an optional callback.
 */
package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import dialogs.spec.DialogButtonSpec
import app.theme.ShapeHolder
import app.theme.TypographyHolder

/**
 * Title and message share textColor, which defaults to onSurface at 87% alpha, so only their
 * styles can differ.
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList")
@Composable
fun StandardAlertDialog(
    modifier: Modifier = Modifier,
    titleRes: Int,
    titleStyle: TextStyle = MaterialTheme.typography.titleLarge,
    messageRes: Int,
    confirmButtonSpec: DialogButtonSpec,
    dismissButtonSpec: DialogButtonSpec? = null,
    onDismiss: (() -> Unit)? = null,
    messageStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    textColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.87f),
    visible: Boolean = true
) {
    // Nothing is composed while hidden, so callers can toggle visible instead of wrapping the call
    // in an if.
    if (!visible) return

    // A back press or outside tap calls onDismiss; when it is null the request is ignored and the
    // dialog stays until visible changes.
    AlertDialog(
        onDismissRequest = { onDismiss?.invoke() },
        confirmButton = {
            TextButton(
                onClick = confirmButtonSpec.onClick,
                colors = ButtonDefaults.textButtonColors(Color.Transparent, MaterialTheme.colorScheme.onSurface)
            ) {
                // Labels are upper-cased after the resource lookup, and a null textColorOverride
                // falls back to onSurface.
                Text(
                    text = stringResource(confirmButtonSpec.textRes).uppercase(),
                    color = confirmButtonSpec.textColorOverride ?: MaterialTheme.colorScheme.onSurface,
                    style = TypographyHolder.button
                )
            }
        },
        modifier = modifier,
        dismissButton = {
            dismissButtonSpec?.let {
                // Built only when dismissButtonSpec is non-null, otherwise the slot stays empty;
                // it uses buttonColors with an 87% alpha content color rather than
                // textButtonColors.
                TextButton(
                    onClick = it.onClick,
                    colors = ButtonDefaults.buttonColors(Color.Transparent, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.87f))
                ) {
                    Text(
                        text = stringResource(it.textRes).uppercase(),
                        color = it.textColorOverride ?: MaterialTheme.colorScheme.onSurface,
                        style = TypographyHolder.button
                    )
                }
            }
        },
        title = {
            Text(
                text = stringResource(titleRes),
                color = textColor,
                textAlign = TextAlign.Center,
                style = titleStyle
            )
        },
        text = {
            Text(
                text = stringResource(messageRes),
                color = textColor,
                textAlign = TextAlign.Center,
                style = messageStyle
            )
        },
        shape = ShapeHolder.dialogShape
    )
}
