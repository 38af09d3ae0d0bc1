/*
 * Shows a modal dialog where the user types hours and minutes into two numeric fields and confirms
 * them as whole numbers. TimeInputDialog keeps both fields as remembered text state, filters every
 * edit in the field callbacks, and converts the text to integers only when confirm is pressed,
 * passing a TimePickerDialogButtonSpec.Result to the confirm spec's onClick. TimePickerTextField
 * is the labelled input used for both fields. Outside taps and back go to onDismiss, while the
 * optional dismiss button calls its spec's own onClick.
 */
package dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dialogs.spec.DialogButtonSpec
import dialogs.spec.TimePickerDialogButtonSpec
import app.theme.AppColors
import app.theme.ShapeHolder
import app.theme.AppTypography
import com.fenrenex.app.R

@Composable
fun TimeInputDialog(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    titleStyle: TextStyle = MaterialTheme.typography.titleLarge,
    confirmButtonSpec: TimePickerDialogButtonSpec,
    dismissButtonSpec: DialogButtonSpec? = null,
    onDismiss: (() -> Unit)? = null,
    contentStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    titleColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.87f),
    isVisible: Boolean = true,
) {
    // Returning before the remember calls drops the field state from composition while hidden, so
    // showing the dialog again starts both fields at "0".
    if (!isVisible) return

    // Kept as text rather than numbers so a field can be empty mid-edit; nothing here resets it
    // after confirm.
    var hours by remember { mutableStateOf("0") }
    var minutes by remember { mutableStateOf("0") }
    // One style is shared by both fields and the colon, so the 50sp digits and separator line up.
    val timeTextStyle = MaterialTheme.typography.titleLarge.copy(
        color = titleColor,
        fontSize = 50.sp,
        fontFamily = AppTypography.fontFamily,
        textAlign = TextAlign.Center,
    )

    // When onDismiss is null, outside taps and back do nothing and the dialog stays until the
    // caller sets isVisible to false.
    AlertDialog(
        onDismissRequest = { onDismiss?.invoke() },
        modifier = modifier,
        title = {
            Text(
                text = stringResource(titleRes),
                color = titleColor,
                textAlign = TextAlign.Start,
                style = titleStyle,
            )
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Invisible zero-width text
                Text(
                    text = "Placeholder",
                    modifier = Modifier.width(0.dp),
                    color = Color.Transparent,
                    textAlign = TextAlign.Start,
                    style = contentStyle,
                )

                // Both fields take weight 1f, so they split 90% of the dialog width equally around
                // the colon.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TimePickerTextField(
                        modifier = Modifier.weight(1f),
                        label = stringResource(R.string.hours),
                        value = hours,
                        textStyle = timeTextStyle,
                        onValueChange = {
                            when {
                                // An empty field is accepted so the user can clear it; confirm
                                // then reads it as 0.
                                it.isEmpty() -> hours = it
                                // Any non-digit rejects the edit and the previous text stays, e.g.
                                // "7a" or "-5". Digit strings too long for Int give null from
                                // toIntOrNull, which maps to Int.MAX_VALUE and is rejected. "75"
                                // and "007" pass, "121" fails.
                                it.all(Char::isDigit) && (it.toIntOrNull() ?: Int.MAX_VALUE) <= 120 -> hours = it
                                else -> Unit
                            }
                        },
                    )
                    Text(
                        text = ":",
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .padding(top = 8.dp),
                        color = titleColor,
                        style = timeTextStyle,
                    )
                    TimePickerTextField(
                        modifier = Modifier.weight(1f),
                        label = stringResource(R.string.minutes),
                        value = minutes,
                        textStyle = timeTextStyle,
                        onValueChange = {
                            when {
                                // Same empty-field rule as hours, read as 0 on confirm.
                                it.isEmpty() -> minutes = it
                                // Same filter as hours with a limit of 59, so "45" is kept and
                                // typing "60" leaves the previous text.
                                it.all(Char::isDigit) && (it.toIntOrNull() ?: Int.MAX_VALUE) <= 59 -> minutes = it
                                else -> Unit
                            }
                        },
                    )
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    val result = TimePickerDialogButtonSpec.Result(
                        hours = hours.toIntOrNull() ?: 0,
                        minutes = minutes.toIntOrNull() ?: 0,
                    )
                    confirmButtonSpec.onClick(result)
                },
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.DarkGray,
                ),
            ) {
                // The explicit text color overrides the button's DarkGray content color; without
                // an override in the spec it falls back to onSurface.
                Text(
                    text = stringResource(confirmButtonSpec.textRes).uppercase(),
                    color = confirmButtonSpec.textColorOverride ?: MaterialTheme.colorScheme.onSurface,
                    style = AppTypography.button,
                )
            }
        },
        dismissButton = {
            if (dismissButtonSpec != null) {
                // Only the spec's onClick runs here, not onDismiss, so closing the dialog from
                // this button is left to that callback.
                TextButton(
                    onClick = dismissButtonSpec.onClick,
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.87f),
                    ),
                ) {
                    Text(
                        text = stringResource(dismissButtonSpec.textRes).uppercase(),
                        color = dismissButtonSpec.textColorOverride ?: MaterialTheme.colorScheme.onSurface,
                        style = AppTypography.button,
                    )
                }
            }
        },
        shape = ShapeHolder.dialogShape,
    )
}

/**
 * Stateless labelled input: it shows exactly the value given and forwards each edit to
 * onValueChange, so any digit or range limit comes from the caller.
 */
@Composable
private fun TimePickerTextField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    textStyle: TextStyle,
    onValueChange: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label is dimmed to 60% onSurface so it reads as secondary to the large digits.
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The Number keyboard type only suggests a numeric keypad; pasted or hardware-typed
        // characters still arrive in onValueChange, which is why the caller checks for digits.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .padding(top = 4.dp)
                .clip(RoundedCornerShape(8.dp)),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            maxLines = 1,
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                focusedContainerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f),
                unfocusedContainerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f),
                focusedIndicatorColor = AppColors.accent,
                unfocusedIndicatorColor = AppColors.accent.copy(alpha = 0.2f),
                disabledIndicatorColor = Color.Transparent,
            ),
        )
    }
}
