package views

import android.content.Context

/** Implemented by the Application: views and screens inject from the view component of their context. */
interface ViewEntryPointProvider {
    fun viewEntryPoint(context: Context): ViewEntryPoint
}
