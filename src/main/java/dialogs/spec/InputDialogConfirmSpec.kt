package dialogs.spec

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * onClick receives the dialog's current input, which may be null.
 */
data class InputDialogConfirmSpec(
    @StringRes val textRes: Int,
    val textColor: Color,
    val onClick: (input: Any?) -> Unit
)
