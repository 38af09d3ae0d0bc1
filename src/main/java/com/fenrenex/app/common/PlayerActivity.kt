/*
 * Gives MaxiPlayerView this activity's fragment manager while the activity is resumed, and clears
 * it again on pause.
 */
package com.fenrenex.app.common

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
