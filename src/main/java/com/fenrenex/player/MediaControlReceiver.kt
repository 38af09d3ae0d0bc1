/*
 * Turns broadcasts from system media controls into play, pause and skip commands on the app's
 * media session. createIntent builds an explicit intent whose action string comes from a
 * ControlAction. onReceive first injects its dependencies, then drops the command while the ad
 * controller reports Playing or no session token is stored. Otherwise it maps the action string to
 * a transport control on a MediaControllerCompat.
 */
package com.fenrenex.player

import ads.control.AdPlaybackController
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaControllerCompat
import app.playback2.PlaybackController
import player.PlayerComponentProvider
import javax.inject.Inject
import media.session.PlaybackStateMapper
import app.playback.PlaybackState
import app.playback.PlayerState
import session.MediaSessionTokenRepository

class MediaControlReceiver: BroadcastReceiver() {

    companion object {

        /**
         * The intent targets this receiver class directly, and its action must match one of the
         * string branches in onReceive or nothing happens.
         */
        fun createIntent(context: Context, controlAction: ControlAction) =
            Intent(context, MediaControlReceiver::class.java).apply {
                action = controlAction.action
            }
    }

    enum class ControlAction {
        SKIP_TO_PREVIOUS,
        SKIP_TO_NEXT,
        PLAY_PAUSE;

        /**
         * These strings are repeated as literals in onReceive's when; changing one side without
         * the other makes that command silently do nothing.
         */
        val action: String
            get() = when (this) {
                SKIP_TO_PREVIOUS -> "com.fenrenex.app.ACTION_SKIP_TO_PREVIOUS"
                SKIP_TO_NEXT -> "com.fenrenex.app.ACTION_SKIP_TO_NEXT"
                PLAY_PAUSE -> "com.fenrenex.app.ACTION_PLAY_PAUSE"
            }
    }

    @Inject lateinit var playbackManager: PlaybackController
    @Inject lateinit var adCoordinator: AdPlaybackController
    @Inject lateinit var mediaSessionTokenRepository: MediaSessionTokenRepository

    override fun onReceive(context: Context, intent: Intent) {

        // The application object must implement PlayerComponentProvider or this cast throws;
        // injection has to run before any lateinit field is read, on every broadcast.
        val playerComponentProvider = context.applicationContext as PlayerComponentProvider
        playerComponentProvider.playerComponent().inject(this)

        if (adCoordinator.liveState.getValue() is PlaybackState.Playing) {
            // System media controls are ignored while an ad is playing
            return
        }

        // Without a stored session token there is no session to control, so the broadcast is
        // dropped.
        val token = mediaSessionTokenRepository.getToken() ?: return
        val controller = MediaControllerCompat(context, token)

        // Actions matching no branch are ignored.
        when (intent.action) {
            "com.fenrenex.app.ACTION_PLAY_PAUSE" -> {
                // Play/pause is a toggle on the mapped current state: PAUSED plays, PLAYING
                // pauses, and any other state does nothing.
                when (PlaybackStateMapper.toPlayerState(controller.playbackState)) {
                    PlayerState.PAUSED -> controller.transportControls.play()
                    PlayerState.PLAYING -> controller.transportControls.pause()
                    else -> {
                    }
                }
            }

            "com.fenrenex.app.ACTION_SKIP_TO_NEXT" -> {
                // Skipping forward is suppressed while playbackManager.isSyladexActive is true.
                if (playbackManager.isSyladexActive) return
                controller.transportControls.skipToNext()
            }
            "com.fenrenex.app.ACTION_SKIP_TO_PREVIOUS" -> {
                // Skipping back is suppressed while playbackManager.isCastActive is true.
                if (playbackManager.isCastActive) return
                controller.transportControls.skipToPrevious()
            }
        }
    }
}
