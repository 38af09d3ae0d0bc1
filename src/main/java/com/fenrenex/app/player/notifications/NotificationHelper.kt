/*
 * Builds and posts the single media notification for a playback service, showing either a track
 * from a media session or an ad. One notification builder and three action objects are created
 * once in init, and each show method changes them in place, so every call rewrites the title,
 * text, button look and play/pause intent before building. Track methods fill the builder from the
 * session's metadata. Ad methods fill it from the Ad and swap the play/pause intent for one aimed
 * at the playback service. All posts share one id, so each one replaces the last, and cover images
 * load asynchronously through Picasso into a target bound to the same builder and id.
 */
package com.fenrenex.app.player.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.fenrenex.app.R
import com.fenrenex.app.ads.Ad
import com.fenrenex.app.common.PicassoNotificationTarget
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.notification.NotificationChannelProvider
import com.fenrenex.app.notification.createChannelIfNecessary
import com.fenrenex.app.player.PlaybackService
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * Intent actions that the ad play/pause button sends to the playback service; setPlayPauseAdAction
 * attaches one of them.
 */
const val NOTIFICATION_ACTION_PAUSE_AD = "NOTIFICATION_ACTION_PAUSE_AD"
const val NOTIFICATION_ACTION_RESUME_AD = "NOTIFICATION_ACTION_RESUME_AD"

/**
 * Holds one shared builder and shared actions, so calls on the same instance overwrite each
 * other's settings.
 */
internal class NotificationHelper @Inject constructor(
    @AppContext private val context: Context
) {

    private val notificationManager: NotificationManager
    /**
     * Shared by all show methods; any setting that a later build function does not overwrite
     * carries over from earlier calls.
     */
    private val builder: NotificationCompat.Builder
    private val playPauseAction: NotificationCompat.Action
    private val previousTrackAction: NotificationCompat.Action
    private val nextTrackAction: NotificationCompat.Action
    /**
     * The media-button intent kept from init, so the track play/pause intent can be put back after
     * ad mode has replaced it.
     */
    private val playPauseTrackIntent: PendingIntent

    /**
     * The last image target handed to Picasso; keeping it in a field holds a reference to it while
     * the load runs.
     */
    private var notificationImageTarget: PicassoNotificationTarget? = null

    init {
        notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26, where the builder must name one; older versions use the
        // constructor without a channel.
        builder = if (Build.VERSION.SDK_INT >= 26) {
            val mediaChannel = NotificationChannelProvider.createMediaChannel(context)
            notificationManager.createChannelIfNecessary(
                NotificationChannelProvider.createMediaChannel(context)
            )
            NotificationCompat.Builder(context, mediaChannel.id)
        } else {
            NotificationCompat.Builder(context)
        }

        // Default large icon, set once here; the cast requires the placeholder drawable to be a
        // bitmap drawable.
        builder.setLargeIcon((context.getDrawable(R.drawable.ic_notification_placeholder) as BitmapDrawable).bitmap)

        // Starts with the play look; setPlayingState and setPausedState switch the icon and title
        // on this same object.
        playPauseAction =
                NotificationCompat.Action(
                    R.drawable.ic_player_play_dark, context.getString(R.string.notification_action_play),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)
                )

        previousTrackAction =
                NotificationCompat.Action(
                    R.drawable.ic_player_previous_dark,
                    context.getString(R.string.notification_action_previous),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                )
        nextTrackAction =
                NotificationCompat.Action(
                    R.drawable.ic_player_next_dark, context.getString(R.string.notification_action_next),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                )
        playPauseTrackIntent = playPauseAction.actionIntent


        // The order fixes the indices: 0 is previous, 1 is play/pause and 2 is next, which
        // setShowActionsInCompactView(1) relies on. The builder keeps these Action objects, so
        // later changes to their icons and intents show up in the next build.
        builder.addAction(previousTrackAction)
        builder.addAction(playPauseAction)
        builder.addAction(nextTrackAction)
    }

    /**
     * For active playback, startForeground makes the service foreground with this notification;
     * the cover image load is started after posting.
     */
    fun showPlayingTrackNotification(playbackService: Service, mediaSessionCompat: MediaSessionCompat) {
        val builder = buildNotificationFromSession(playbackService, mediaSessionCompat)
        setPlayPauseTrackAction()
        setPlayingState()
        setPrevNextVisibility(true)
        builder.setOngoing(true)
        loadImage(builder, mediaSessionCompat)

        playbackService.startForeground(NOTIFICATION_ID, builder.build())
    }

    /**
     * Posts through the manager first, then stopForeground(false) ends the foreground state but
     * leaves the notification shown; setOngoing(false) lets the user dismiss it.
     */
    fun showPausedTrackNotification(playbackService: Service, mediaSessionCompat: MediaSessionCompat) {
        val builder = buildNotificationFromSession(playbackService, mediaSessionCompat)
        setPlayPauseTrackAction()
        setPausedState()
        setPrevNextVisibility(true)
        builder.setOngoing(false)

        notificationManager.notify(NOTIFICATION_ID, builder.build())
        playbackService.stopForeground(false)

        loadImage(builder, mediaSessionCompat)
    }

    /**
     * Looks the same as playing, with the pause button shown, and keeps the service in the
     * foreground while buffering.
     */
    fun showBufferingTrackNotification(playbackService: Service, mediaSessionCompat: MediaSessionCompat) {
        val builder = buildNotificationFromSession(playbackService, mediaSessionCompat)
        setPlayPauseTrackAction()
        setPlayingState()
        setPrevNextVisibility(true)
        builder.setOngoing(true)
        playbackService.startForeground(NOTIFICATION_ID, builder.build())

        loadImage(builder, mediaSessionCompat)
    }

    /**
     * service is nullable because an ad may play before a service is attached; the notification is
     * still posted through the manager in that case.
     */
    fun showPlayingAdNotification(service: Service?, ad: Ad) {
        val builder = buildNotificationFromAd(context, ad)
        setPlayPauseAdAction(NOTIFICATION_ACTION_PAUSE_AD)
        setPlayingState()
        setPrevNextVisibility(false)
        setAdImage(builder, ad)
        showAd(ongoing = true, service = service, builder = builder)
    }

    fun showPausedAdNotification(service: Service?, ad: Ad) {
        val builder = buildNotificationFromAd(context, ad)
        setPlayPauseAdAction(NOTIFICATION_ACTION_RESUME_AD)
        setPausedState()
        setPrevNextVisibility(false)
        setAdImage(builder, ad)
        showAd(ongoing = false, service = service, builder = builder)
    }

    /**
     * Always posts first. For an ongoing ad it then makes the service foreground with a second
     * build of the same builder; for a paused ad the service leaves the foreground but the posted
     * notification stays.
     */
    private fun showAd(ongoing: Boolean, service: Service?, builder: NotificationCompat.Builder) {
        builder.setOngoing(ongoing)

        notificationManager.notify(NOTIFICATION_ID, builder.build())
        if (ongoing) {
            service?.startForeground(NOTIFICATION_ID, builder.build())
        } else {
            service?.stopForeground(false)
        }
    }

    /**
     * Starts an asynchronous Picasso load of the ad image into a new target bound to this builder
     * and the shared id.
     */
    private fun setAdImage(builder: NotificationCompat.Builder, ad: Ad) {
        notificationImageTarget =
                PicassoNotificationTarget(builder, notificationManager, NOTIFICATION_ID, ad.imageUrl)
        Picasso.with(context)
            .load(ad.imageUrl)
            .into(notificationImageTarget)
    }

    /**
     * Only changes the shared actions, so the change appears on the next build; the presenter
     * calls a show method right after this. Example: first=true and last=false clears the previous
     * button's intent and rebuilds the next button's intent.
     */
    fun updatePrevNextActions(isFirstTrackInPlaylist: Boolean, isLastTrackInPlaylist: Boolean) {
        if (isFirstTrackInPlaylist) {
            previousTrackAction.actionIntent = null
        } else if (!isFirstTrackInPlaylist) {
            previousTrackAction.actionIntent =
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
        }

        if (isLastTrackInPlaylist) {
            nextTrackAction.actionIntent = null
        } else if (!isLastTrackInPlaylist) {
            nextTrackAction.actionIntent =
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
        }
    }

    /**
     * Undoes an ad's service intent by putting back the media-button intent from init.
     */
    private fun setPlayPauseTrackAction() {
        playPauseAction.actionIntent = playPauseTrackIntent
    }

    private fun setPlayingState() {
        playPauseAction.icon = R.drawable.ic_player_pause_dark
        playPauseAction.title = context.getString(R.string.notification_action_pause)
    }

    private fun setPausedState() {
        playPauseAction.icon = R.drawable.ic_player_play_dark
        playPauseAction.title = context.getString(R.string.notification_action_play)
    }

    /**
     * Both ad actions use request code 0 and flags 0. The two intents still differ by their action
     * string, so PAUSE and RESUME get separate pending intents.
     */
    private fun setPlayPauseAdAction(action: String) {
        val intent = Intent(context, PlaybackService::class.java).setAction(action)
        val pending = PendingIntent.getService(context, 0, intent, 0)

        playPauseAction.actionIntent = pending
    }

    // Hidden prev/next buttons keep their slots but show a transparent icon
    private fun setPrevNextVisibility(visible: Boolean) {
        if (visible) {
            previousTrackAction.icon = R.drawable.ic_player_previous_dark
            nextTrackAction.icon = R.drawable.ic_player_next_dark
        } else {
            previousTrackAction.icon = android.R.color.transparent
            nextTrackAction.icon = android.R.color.transparent
        }
    }

    /**
     * Requires non-null session metadata, which the presenter checks before calling. The context
     * parameter is the service passed in, not the injected field.
     */
    private fun buildNotificationFromSession(
        context: Context,
        mediaSession: MediaSessionCompat
    ): NotificationCompat.Builder {
        val controller = mediaSession.controller
        val mediaMetadata = controller.metadata
        val description = mediaMetadata.description

        // Compact view shows action index 1, which is play/pause.
        builder
            .setContentTitle(description.title)
            .setContentText(description.subtitle)
            .setSubText(description.description)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(controller.sessionActivity)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setShowWhen(false)
            .setColorized(true)
            .setColor(ContextCompat.getColor(context, R.color.black))
            .setStyle(
                MediaStyle()
                    .setMediaSession(mediaSession.sessionToken)
                    .setShowActionsInCompactView(1)
                    .setShowCancelButton(true)
            )

        return builder
    }

    /**
     * Sets only text, small icon, visibility and color; the style and content intent keep whatever
     * the shared builder last held.
     */
    private fun buildNotificationFromAd(context: Context, ad: Ad): NotificationCompat.Builder {
        builder
            .setContentTitle(ad.title)
            .setContentText(ad.subtitle)
            .setSubText(ad.description)
            .setSmallIcon(R.drawable.ic_notification)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setShowWhen(false)
            .setColorized(true)
            .setColor(ContextCompat.getColor(context, R.color.black))

        return builder
    }

    /**
     * Does nothing when the session has no icon URI, so the previous large icon stays.
     */
    private fun loadImage(
        builder: NotificationCompat.Builder,
        mediaSessionCompat: MediaSessionCompat
    ) {
        val controller = mediaSessionCompat.controller
        val mediaMetadata = controller.metadata
        val description = mediaMetadata.description
        if (description.iconUri != null) {
            val iconUriString = description.iconUri!!.toString()
            notificationImageTarget =
                    PicassoNotificationTarget(builder, notificationManager, NOTIFICATION_ID, iconUriString)
            Picasso.with(context)
                .load(iconUriString)
                .into(notificationImageTarget!!)
        }
    }

    companion object {
        /**
         * One id for every notification this helper posts, so track and ad notifications replace
         * each other.
         */
        private var NOTIFICATION_ID = 1337
    }

}
