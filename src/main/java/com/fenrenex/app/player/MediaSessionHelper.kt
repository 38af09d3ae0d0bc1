package com.fenrenex.app.player

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat

import androidx.media.session.MediaButtonReceiver

import com.fenrenex.app.di.view.AppContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Class which helps us to work with MediaSession.
 */
@Singleton
class MediaSessionHelper @Inject constructor(@AppContext private val context: Context) {

    /**
     * Factory method of [MediaSessionCompat] object.
     *
     * @return [MediaSessionCompat] object.
     */
    fun createMediaSession(mediaSessionCallback: MediaSessionCompat.Callback): MediaSessionCompat {
        // Passing the receiver component here lets media button events on older platform versions
        // be routed through MediaButtonReceiver to this session.
        val mediaButtonReceiver = ComponentName(context, MediaButtonReceiver::class.java)
        val mediaSession = MediaSessionCompat(context, MEDIASESSION_TAG, mediaButtonReceiver, null)
        mediaSession.setCallback(mediaSessionCallback)
        // Without these flags the callback set above may not receive hardware media buttons or
        // transport control commands.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        mediaButtonIntent.setClass(context, MediaButtonReceiver::class.java)
        // Request code 0 with the same flags returns the same PendingIntent on each call, because the
        // intent matches. It is mutable so the system can add the key event to it.
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        val pendingMediaButtonIntent = PendingIntent.getBroadcast(context, 0, mediaButtonIntent, pendingIntentFlags)
        mediaSession.setMediaButtonReceiver(pendingMediaButtonIntent)
        return mediaSession
    }

    companion object {
        private var MEDIASESSION_TAG = "FenrenexMediaSession"
    }
}
