package textfields

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

/** Whether two text fields hold the same text, as the sign-up form checks its password and its confirmation. */
fun hasSameText(state: State<TextFieldValue>, other: State<TextFieldValue>): Boolean = state.value.text == other.value.text
