package ui

import android.content.Context

/** Implemented by the Application: the account screens (linked accounts, social sign-up) inject from it. */
interface UiEntryPointProvider {
    fun uiEntryPoint(context: Context): UiEntryPoint
}
