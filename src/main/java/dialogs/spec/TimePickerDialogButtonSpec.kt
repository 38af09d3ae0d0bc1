/*
 * Describes a time picker dialog button whose click handler receives the chosen hours and minutes
 * as a Result.
 */
package dialogs.spec

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class TimePickerDialogButtonSpec(
    @StringRes val textRes: Int,
    val textColorOverride: Color? = null,
    val onClick: (currentTime: Result) -> Unit
) {
    data class Result(val hours: Int, val minutes: Int)
}
