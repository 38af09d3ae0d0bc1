package app.common

import android.app.Activity
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.enableEdgeToEdge
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.resources3.StyleIds

/**
 * Configures window insets for the given view by applying padding based on the system bar insets (status
 * bar and navigation bar).
 * Padding is applied if the corresponding parameter is true: left, top, right, bottom.
 *
 * The window insets are consumed.
 */
fun View.applyWindowInsetsPadding(left: Boolean = true,
                                  top: Boolean = true,
                                  right: Boolean = true,
                                  bottom: Boolean = true)
= ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
    applyInsets(left, top, right, bottom, v, windowInsets)
}

/**
 * A false flag keeps the view's current padding on that side. Returning CONSUMED leaves no system
 * bar insets for descendants to apply again.
 */
private fun applyInsets(
    left: Boolean,
    top: Boolean,
    right: Boolean,
    bottom: Boolean,
    v: View,
    windowInsets: WindowInsetsCompat
): WindowInsetsCompat = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
    .also { insets -> v.updatePadding(
        if (left) insets.left else v.paddingLeft,
        if (top) insets.top else v.paddingTop,
        if (right) insets.right else v.paddingRight,
        if (bottom) insets.bottom else v.paddingBottom,
    )}
    .let { WindowInsetsCompat.CONSUMED }

/**
 * Enables edge-to-edge mode for the activity and optionally sets the status bar to light or dark.
 *
 * This function calls `enableEdgeToEdge` to allow the app to draw behind the system bars, providing a full-screen experience.
 *
 * @see applyWindowInsetsPadding to apply padding if needed.
 */
fun AppCompatActivity.enableEdgeToEdgeWithMode(mode: Theme? = null) {
    // Edge-to-edge runs first so an explicit mode overrides the status bar appearance it sets.
    // With a null mode, that appearance stays.
    enableEdgeToEdge()
    if (mode != null) setStatusBarMode(mode)
}

/**
 * Gets the required status bar mode: LIGHT or DARK.
 */
fun Activity.getStatusBarMode(): Theme {
    // WindowInsetsController exists from API 30. Older releases use the deprecated
    // systemUiVisibility flags.
    return if (SDK_INT >= 30) {
        getStatusBarModeApi30(this)
    } else {
        getStatusBarModeLegacy(this)
    }
}

@RequiresApi(Build.VERSION_CODES.R)
private fun getStatusBarModeApi30(activity: Activity): Theme {
    // A null insetsController reports DARK.
    return activity.window.insetsController?.let { insetsController ->
        val appearance = insetsController.systemBarsAppearance
        // Only the light-status-bars bit is read. Other appearance bits are ignored.
        val isLightStatusBars = (appearance and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0
        if (isLightStatusBars) Theme.LIGHT else Theme.DARK
    } ?: Theme.DARK
}

@Suppress("DEPRECATION")
private fun getStatusBarModeLegacy(activity: Activity): Theme
= when (activity.window.decorView.systemUiVisibility.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)) {
    0 -> Theme.DARK
    else -> Theme.LIGHT
}

/**
 * Set the status bar to light or dark.
 *
 * @param mode The [Theme] required or SYSTEM_DEFAULT, which uses the user's theme setting
 * in the app.
 */
fun Activity.setStatusBarMode(mode: Theme){

    val light = when(mode){
        Theme.LIGHT -> true
        // SYSTEM_DEFAULT is light only when the app's theme mode from ThemeHelper is Light.
        Theme.SYSTEM_DEFAULT -> ThemeHelper.getThemeMode(applicationContext) == ThemeMode.Light
        Theme.DARK -> false
    }

    if (SDK_INT >= 30) {
        setLightStatusBarApi30(this, light)
    } else {
        setLightStatusBarLegacy(this, light)
    }
}

/**
 * The mask limits the change to the light-status-bars bit, so other appearance flags are kept.
 * Nothing happens if insetsController is null.
 */
@RequiresApi(Build.VERSION_CODES.R)
private fun setLightStatusBarApi30(activity: Activity, light: Boolean) =
    activity.window.insetsController?.let { insetsController ->
        insetsController.setSystemBarsAppearance(
            if (light) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    }

@Suppress("DEPRECATION")
private fun setLightStatusBarLegacy(activity: Activity, light: Boolean) {
    // This overwrites every systemUiVisibility flag, not just the light bit. The layout flags keep
    // content drawn under the status bar.
    activity.window.decorView.systemUiVisibility =
        (if (light) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0) or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

    // The navigation bar colour is set only on this pre-API-30 path.
    activity.window.navigationBarColor = ContextCompat.getColor(activity.applicationContext, StyleIds.navigationBarColor)
}

object SystemBarsHelper {
    @JvmStatic
    fun setStatusBarMode(activity: Activity, mode: Theme) = activity.setStatusBarMode(mode)
    @JvmStatic
    fun getStatusBarMode(activity: Activity) = activity.getStatusBarMode()
    fun enableEdgeToEdge(activity: AppCompatActivity) = activity.enableEdgeToEdgeWithMode()
    fun applyWindowInsetsPadding(view: View) = view.applyWindowInsetsPadding()
}
