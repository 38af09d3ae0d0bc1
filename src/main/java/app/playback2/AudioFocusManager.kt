/*
 * Thin wrapper over the system AudioManager and the context's receiver registration: callers
 * request and abandon audio focus with the same listener, and register and unregister the same
 * receiver for the becoming-noisy broadcast.
 */
package app.playback2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import timber.log.Timber

class AudioFocusManager(private val context: Context) {

    fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener?): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Any result other than granted returns false.
        return audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonAudioFocus(listener: AudioManager.OnAudioFocusChangeListener?) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(listener)
    }

    fun registerNoisyReceiver(receiver: BroadcastReceiver?) {
        val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        context.registerReceiver(receiver, intentFilter)
    }

    fun unregisterNoisyReceiver(receiver: BroadcastReceiver?) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught and logged, so a repeated call only logs.
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
            Timber.e("noisyReceiver is already unregistered")
        }
    }
}
