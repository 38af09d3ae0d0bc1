/*
 * Reads the theme mode stored in preferences, maps it onto AppCompat's night-mode constants and
 * sets the result as the app-wide default night mode. Calling applyTheme again re-reads the
 * preference, so a changed setting takes effect.
 */
package app.provider

import androidx.appcompat.app.AppCompatDelegate
import settings.injection.ThemeMode
import com.fenrenex.app.common.data.prefs.PreferencesManager

class ThemeManager(private val preferencesManager: PreferencesManager) {

    fun applyTheme() {
        val theme = when (preferencesManager.getTheme()) {
            ThemeMode.FollowSystem -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            ThemeMode.ForceLight -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.ForceDark -> AppCompatDelegate.MODE_NIGHT_YES
        }
        AppCompatDelegate.setDefaultNightMode(theme)
    }
}
