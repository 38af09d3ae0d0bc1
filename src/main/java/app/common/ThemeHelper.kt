package app.common

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {

    /** The user's setting, as ThemeManager applied it; "follow system" reads the device's night mode. */
    fun getThemeMode(context: Context): ThemeMode = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> ThemeMode.Dark
        AppCompatDelegate.MODE_NIGHT_NO -> ThemeMode.Light
        else -> if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES) ThemeMode.Dark else ThemeMode.Light
    }
}
