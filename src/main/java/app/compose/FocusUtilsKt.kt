package app.compose

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Clears focus from any UI elements that may have focus on the screen.
 */
internal fun clearFocus(
    view: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    // The keyboard controller may be null; focus is cleared either way.
    view?.hide()
    focusManager.clearFocus()
}
