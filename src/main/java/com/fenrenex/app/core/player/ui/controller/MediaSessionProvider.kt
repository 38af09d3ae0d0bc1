/*
 * Builds a MediaSessionCompat that is wired to the app's MediaSessionCallback, routes media
 * buttons through MediaButtonReceiver and opens MainActivity when the session's UI is tapped. The
 * provider is a singleton, but each call to get creates a new session rather than reusing one, so
 * callers own every session they receive.
 */
package com.fenrenex.app.core.player.ui.controller

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.session.MediaButtonReceiver
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.service.MediaSessionCallback
import com.fenrenex.app.features.main.MainActivity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaSessionProvider @Inject constructor(
    @AppContext private val context: Context,
    private val mediaSessionCallback: MediaSessionCallback
) {

    private fun getSession() = MediaSessionCompat(
            context,
            "FenrenexMediaSession",
            ComponentName(context, MediaButtonReceiver::class.java),
            null
    )

    fun get() = getSession().apply {
        // With both handler flags set, media buttons and transport controls arrive at this
        // callback.
        setCallback(mediaSessionCallback)
        setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                        or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        )
        // Reading pendingIntent builds a new PendingIntent aimed at MediaButtonReceiver on each
        // access.
        setMediaButtonReceiver(pendingIntent)
        setSessionActivity(
                PendingIntent.getActivity(
                        context,
                        99,
                        Intent(context, MainActivity::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        )
    }

    /**
     * Before Android 12 the flags are 0, which leaves the PendingIntent mutable by default.
     */
    private val pendingIntent: PendingIntent
        get() = Intent(Intent.ACTION_MEDIA_BUTTON).let { intent ->
            intent.setClass(context, MediaButtonReceiver::class.java)
            // Mutable on Android 12 and newer, so the system can add the key event to it.
            PendingIntent.getBroadcast(context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
        }
}
