package app.capacitor

import app.destinations.Destination
import com.fenrenex.app.features.main.MainActivity

/**
 * Remembers the native page a web destination was opened from, so that navigating back reopens it.
 */
interface BackStackManager {
    fun restoreFrom(source: Destination)
    fun navigateBack(mainActivity: MainActivity): Boolean
    fun canRestore(source: Destination): Boolean
    fun clear()
}
