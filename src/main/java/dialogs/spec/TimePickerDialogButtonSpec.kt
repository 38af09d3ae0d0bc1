package dialogs.spec

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * onClick receives the current time as Any?, so it may be null.
 */
data class TimePickerDialogButtonSpec(
    @StringRes val textRes: Int,
    val textColorOverride: Color? = null,
    val onClick: (currentTime: Any?) -> Unit
)
