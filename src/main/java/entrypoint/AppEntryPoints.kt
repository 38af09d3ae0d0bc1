package entrypoint

import android.content.Context
import com.fenrenex.app.core.FenrenexApp

/**
 * Entry points into the application's component: the one component serves every entry point
 * interface, and the type the caller expects picks which one it is used as.
 */
object AppEntryPoints {

    @Suppress("UNCHECKED_CAST")
    fun <T> from(context: Context): T = (context.applicationContext as FenrenexApp).getAppComponent() as T
}
