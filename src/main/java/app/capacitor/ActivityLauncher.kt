package app.capacitor

import android.content.Intent
import com.fenrenex.app.features.main.MainActivity

/**
 * Brings MainActivity to the foreground, unless it is already attached.
 */
fun MainActivity.bringToForeground(cls: Class<*>? = null, capacitorActivityProviderImpl :CapacitorActivityProviderImpl) {
    // Bring the task to the foreground
    if (capacitorActivityProviderImpl.isActivityAttached) return
    // Defaults to the receiver's own class when cls is null.
    val intent = Intent(this, cls ?: this::class.java)
    // CLEAR_TOP finishes any activities above an existing instance of the target in the task.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.putExtra("bring_to_foreground", true)
    startActivity(intent)
}
