/*
 * Creates a configured MediaSessionCompat. buildMediaSession makes the session and attaches the
 * injected callback. It also lets the session handle media buttons and transport controls, sends
 * media-button broadcasts to androidx MediaButtonReceiver, and sets a pending intent that opens
 * the supplied activity class.
 */
package media.session

import app.factory.ClassSupplier
import app.factory.PlaybackMediaSessionCallback
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.session.MediaButtonReceiver

class MediaSessionFactory(
  private val context: Context,
  private var mediaSessionCallback: PlaybackMediaSessionCallback,
  private val sessionActivityClassProvider: ClassSupplier
) {

  fun buildMediaSession(): MediaSessionCompat {
    val mediaSessionCompat = createMediaSession()
    mediaSessionCompat.setCallback(mediaSessionCallback)
    mediaSessionCompat.setFlags(
        MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
            or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
    )
    mediaSessionCompat.setMediaButtonReceiver(createMediaButtonPendingIntent())
    // FLAG_UPDATE_CURRENT refreshes any existing pending intent with request code 99 instead of
    // making a second one. FLAG_IMMUTABLE stops other apps from changing its intent.
    mediaSessionCompat.setSessionActivity(
        PendingIntent.getActivity(
            context,
            99,
            Intent(context, sessionActivityClassProvider.get()),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    )
    return mediaSessionCompat
  }

  private fun createMediaSession(): MediaSessionCompat {
    return MediaSessionCompat(
        context,
        "ExampleMediaSession",
        ComponentName(context, MediaButtonReceiver::class.java),
        null
    )
  }

  private fun createMediaButtonPendingIntent(): PendingIntent {
    // Naming the class makes the broadcast explicit, so only MediaButtonReceiver gets it.
    val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
    intent.setClass(context, MediaButtonReceiver::class.java)
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
  }
}
