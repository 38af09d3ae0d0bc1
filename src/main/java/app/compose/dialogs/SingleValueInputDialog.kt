/*
 * Shows a modal dialog that asks for one line of text, checks it as the user types, and hands the
 * confirmed text to a caller-supplied callback. SingleValueInputDialog holds the text and two
 * validity flags in saveable state. updateValidationState recomputes those flags on each accepted
 * edit. The flags decide whether confirm is enabled, whether the Done key is offered, and whether
 * the border and helper text turn red. Both the confirm button and the keyboard Done action pass
 * the raw text through applyTransformAndEmit, so the callback receives the transformed value
 * whenever a transform is set.
 */
package app.compose.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import dialogs.spec.DialogButtonSpec
import dialogs.spec.FormattedTextSpec
import dialogs.spec.InputDialogConfirmSpec
import dialogs.spec.InputValidationSpec
import app.theme.ShapeHolder
import app.theme.TypographyHolder

/**
 * Renders the dialog only while showDialog is true. Tapping outside or pressing back only calls
 * onDismiss, so the caller must clear showDialog itself for the dialog to close.
 */
@Composable
fun SingleValueInputDialog(
    modifier: Modifier = Modifier,
    dialogProperties: DialogProperties = DialogProperties(),
    inputValidationSpec: InputValidationSpec? = null,
    confirmButtonSpec: InputDialogConfirmSpec,
    dismissButtonSpec: DialogButtonSpec? = null,
    onDismiss: (() -> Unit)? = null,
    titleRes: Int,
    messageSpec: FormattedTextSpec,
    placeholderRes: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    titleStyle: TextStyle = MaterialTheme.typography.titleLarge,
    messageStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    titleColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.87f),
    maxLength: Int = Int.MAX_VALUE,
    showDialog: Boolean = true,
) {
    // Returning before any remember call drops all remembered state from composition, so hiding
    // and showing the dialog again restarts with empty text and fresh flags.
    if (!showDialog) return

    // The text and the two validity flags below all survive configuration changes.
    val inputValue = rememberSaveable { mutableStateOf("") }
    // With no validation spec, confirm is enabled from the start, even for empty text. With a
    // spec, confirm stays disabled until an accepted edit passes validation.
    val isInputValid = rememberSaveable { mutableStateOf(value = inputValidationSpec == null) }
    // Starts false so the first frame shows a gray border and an invisible helper text, even
    // though an empty input may already be invalid.
    val isInputValidWithError = rememberSaveable { mutableStateOf(value = false) }
    // AlertDialog needs a non-null dismiss handler, so a null onDismiss becomes a no-op. Keying on
    // onDismiss rebuilds the lambda when the caller passes a new one.
    val onDismissUnit: () -> Unit = remember(onDismiss) { { onDismiss?.invoke() } }

    // The confirm button and the Done action pass the same current text through
    // applyTransformAndEmit.
    AlertDialog(
        onDismissRequest = onDismissUnit,
        confirmButton = {
            SingleValueInputDialogConfirmBtn(
                modifier = Modifier.padding(start = 0.dp, end = 8.dp),
                text = confirmButtonSpec.textRes,
                color = confirmButtonSpec.textColor,
                enabled = isInputValid.value,
                onClick = {
                    applyTransformAndEmit(
                        inputValue.value,
                        inputValidationSpec?.transform,
                        confirmButtonSpec.onClick
                    )
                },
            )
        },
        modifier = modifier,
        dismissButton = {
            dismissButtonSpec?.let {
                // The dismiss button appears only when a spec is given. It calls the spec's own
                // onClick, not onDismiss.
                TextButton(
                    onClick = it.onClick,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.87f),
                    ),
                ) {
                    // The label is upper-cased at render time, so string resources can stay in
                    // normal case.
                    Text(
                        text = stringResource(it.textRes).uppercase(),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = TypographyHolder.button,
                    )
                }
            }
        },
        title = {
            Text(
                text = stringResource(titleRes),
                color = titleColor,
                textAlign = TextAlign.Center,
                style = titleStyle,
            )
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // formatArgs are spread into the resource lookup, so their number and order must
                // match the placeholders in textRes.
                Text(
                    text = stringResource(messageSpec.textRes, *messageSpec.formatArgs),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    color = titleColor,
                    textAlign = TextAlign.Center,
                    style = messageStyle,
                )
                // A rejected edit is simply not written back, so the field keeps its previous
                // text. With maxLength 5, pasting six characters leaves the old value unchanged.
                TextField(
                    value = inputValue.value,
                    onValueChange = {
                        if (it.length <= maxLength) {
                            // A null spec or a null allowInput makes the left side null, which is
                            // not false, so the edit is accepted.
                            if (inputValidationSpec?.allowInput?.invoke(it) != false) {
                                inputValue.value = it
                                // Without a spec the flags are never updated, so confirm stays
                                // enabled and the border stays gray.
                                inputValidationSpec?.let { spec ->
                                    updateValidationState(
                                        spec,
                                        it,
                                        isInputValid,
                                        isInputValidWithError
                                    )
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            if (isInputValidWithError.value) Color.Red else Color.DarkGray,
                            RectangleShape
                        ),
                    textStyle = messageStyle,
                    placeholder = {
                        placeholderRes?.let { Text(text = stringResource(it)) }
                    },
                    keyboardOptions = keyboardOptions.copy(
                        imeAction = if (isInputValid.value) ImeAction.Done else ImeAction.None,
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        applyTransformAndEmit(
                            inputValue.value,
                            inputValidationSpec?.transform,
                            confirmButtonSpec.onClick
                        )
                    }),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = Color.White.copy(alpha = 0.6f),
                        unfocusedContainerColor = Color.White.copy(alpha = 0.6f),
                        cursorColor = Color.DarkGray,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
                // Error message for the current input, falling back to the spec's errorDescription
                val helperText = inputValidationSpec?.dynamicErrorDescription?.invoke(inputValue.value)?.let { res ->
                    if (res > 0) stringResource(res) else ""
                } ?: inputValidationSpec?.errorDescription?.let { stringResource(it) }
                // This text is always laid out and only turns transparent when there is no error,
                // so the dialog height does not jump. A dynamic description of 0 or less yields "",
                // which is non-null and so never falls back to errorDescription.
                Text(
                    text = helperText ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp, top = 4.dp, end = 4.dp),
                    color = if (isInputValidWithError.value) Color.Red else Color.Transparent,
                    textAlign = TextAlign.Start,
                    style = messageStyle.copy(fontSize = 13.sp),
                )
            }
        },
        shape = ShapeHolder.dialogShape,
        properties = dialogProperties,
    )
}

/**
 * Confirm button for the dialog. Its container is transparent whether enabled or not, so only the
 * text color, gray when disabled, shows that it is disabled.
 */
@Composable
fun SingleValueInputDialogConfirmBtn(
    modifier: Modifier,
    text: Int,
    color: Color = Color.Black,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
        ),
    ) {
        // stringResource runs before uppercase, so text must be a valid string resource id.
        Text(
            text = stringResource(text).uppercase(),
            color = if (enabled) {
                color
            } else {
                Color.Gray
            },
            style = TypographyHolder.button
        )
    }
}

/**
 * A null transform or a transform that returns null both fall back to the raw text. For example, a
 * transform returning null for "abc" still emits "abc".
 */
private fun applyTransformAndEmit(
    value: String,
    transform: ((String) -> String?)?,
    emit: ((String) -> Unit),
) {
    val newValue = transform?.invoke(value) ?: value
    emit(newValue)
}

/**
 * Recomputes both flags from one candidate string. isInputValid gates the confirm button and the
 * Done action. isInputValidWithError colors the border and the helper text red.
 */
private fun updateValidationState(
    spec: InputValidationSpec,
    value: String,
    isInputValid: MutableState<Boolean>,
    isInputValidWithError: MutableState<Boolean>,
) {
    // minInputLength is checked on the raw text before the transform. With minInputLength 3, "ab" disables
    // confirm but leaves the border gray.
    if (value.length < spec.minInputLength) {
        isInputValid.value = false
        isInputValidWithError.value = false
    } else {
        // Validation sees the transformed text, the same value that applyTransformAndEmit would
        // emit when the transform returns non-null.
        val transformedValue = spec.transform(value)
        isInputValid.value = spec.validate(transformedValue)
        // An error is shown only once the text is long enough and validate still rejects it, so
        // short input disables confirm without turning anything red.
        isInputValidWithError.value = !isInputValid.value
    }
}
