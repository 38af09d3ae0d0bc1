/*
 * Button settings for a dialog: label resource, optional text color, click action.
 */
package dialogs.spec

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class DialogButtonSpec(
    @StringRes val textRes: Int,
    val textColorOverride: Color? = null,
    val onClick: () -> Unit
)
