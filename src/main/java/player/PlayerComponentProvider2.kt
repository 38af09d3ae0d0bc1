package player

import android.content.Context

/** Implemented by the Application: the player's views inject from the entry point for their context. */
interface PlayerComponentProvider2 {
    fun playerEntryPoint(context: Context): PlayerEntryPoint
}
