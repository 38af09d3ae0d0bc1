/*
 * Hands this activity's fragment manager to MaxiPlayerView on resume and clears it on pause, so
 * the shared view holds it only while this activity is in the foreground.
 */
package com.fenrenex.app.features

import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.core.player.ui.maxiplayer.MaxiPlayerView

open class PlayerActivity : AppCompatActivity() {
    override fun onResume() {
        super.onResume()
        MaxiPlayerView.setFragmentManager(supportFragmentManager)
    }

    override fun onPause() {
        super.onPause()
        MaxiPlayerView.setFragmentManager(null)
    }
}
