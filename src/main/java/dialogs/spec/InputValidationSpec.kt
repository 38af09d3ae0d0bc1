package dialogs.spec

import androidx.annotation.StringRes

/**
 * Defaults: transform returns input unchanged, minInputLength is 1, no error outline.
 */
data class InputValidationSpec(
    val allowInput: (prevInput: Any?) -> Boolean,
    val validate: (input: Any?) -> Boolean,
    val transform: (input: String) -> String = { it },
    val minInputLength: Int = 1,
    @StringRes val errorDescription: Int? = null,
    val dynamicErrorDescription: ((input: Any?) -> Int?)? = null,
    val showErrorOutline: Boolean = false
)
