package views

import android.content.Context

/** Implemented by the Application: the player's download and play buttons inject from it. */
interface ViewEntryPointProvider {
    fun viewEntryPoint(context: Context): ViewEntryPoint
}
