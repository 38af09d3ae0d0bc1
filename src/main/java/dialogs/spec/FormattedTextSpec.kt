package dialogs.spec

import androidx.annotation.StringRes

/**
 * Specifies formatted text to be displayed.
 *
 * @param textRes resource id for the string to be formatted and displayed
 * @param formatArgs Format args to be applied to the string.
 */
class FormattedTextSpec(
    @StringRes val textRes: Int,
    vararg val formatArgs: Any = emptyArray()
)
