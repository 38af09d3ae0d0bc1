package app.exoplayer

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

/**
 * Builds the media3 player the local player plays on; each call builds a new one, which its owner
 * releases.
 */
class ExoPlayerProvider(private val context: Context) {
    fun get(): ExoPlayer = ExoPlayer.Builder(context).build()
}
