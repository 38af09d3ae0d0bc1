/*
 * Holds mutable window settings: insets start unset as null, and appearance starts at the system
 * default theme.
 */
package app.capacitor2

import app.common.Theme
import com.fenrenex.app.features.capacitor.presentation.web.models.CapacitorWindowInsets

/**
 * Holder of Capacitor window-related settings.
 */
class CapacitorWindowState {
    var windowInsets: CapacitorWindowInsets? = null

    var appearance: Theme = Theme.SYSTEM_DEFAULT
}
