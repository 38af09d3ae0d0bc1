/*
 * Groups the checks and settings for dialog text input: which input is allowed, validity,
 * transformation, minimum length, and error display.
 */
package dialogs.spec

import androidx.annotation.StringRes

data class InputValidationSpec(
    val allowInput: (prevInput: String) -> Boolean,
    val validate: (input: String) -> Boolean,
    val transform: (input: String) -> String = { it },
    val minInputLength: Int = 1,
    @StringRes val errorDescription: Int? = null,
    val dynamicErrorDescription: ((input: String) -> Int?)? = null,
    val showErrorOutline: Boolean = false
)
