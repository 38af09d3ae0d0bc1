package dialogs.spec

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * onClick receives the dialog's current input.
 */
data class InputDialogConfirmSpec(
    @StringRes val textRes: Int,
    val textColor: Color,
    val onClick: (input: String) -> Unit
)
