package app.core

import android.content.Context
import com.fenrenex.app.core.FenrenexApp

/**
 * Throws ClassCastException if the application object is not an FenrenexApp.
 */
fun getAnalytics(context: Context): AppInjectorComponent {
    return (context.applicationContext as FenrenexApp).getAppComponent()
}
