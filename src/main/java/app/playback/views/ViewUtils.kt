package app.playback.views

import android.view.View
import android.widget.ImageButton
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenrenex.app.core.player.ui.maxiplayer.setDisabledAndGreyedOut

/**
 * The view helpers the maxi player lays its portrait and landscape forms out with.
 */
object ViewUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun dp(value: Int): Dp = value.dp

    /** A disabled button is also greyed out. */
    fun setDisabled(button: ImageButton, disabled: Boolean) = button.setDisabledAndGreyedOut(disabled)
}
