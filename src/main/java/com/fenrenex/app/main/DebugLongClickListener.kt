package com.fenrenex.app.main

import android.view.View
import com.fenrenex.app.debug.DebugActivity

//Opens the debug screen on a long click
internal class DebugLongClickListener(private val activity: MainActivity) : View.OnLongClickListener{

    /**
     * Returning true consumes the long click, so no click follows.
     */
    override fun onLongClick(view: View): Boolean {
        DebugActivity.start(activity)
        return true
    }
}
