/*
 * Builds and posts the one player notification for either a media-session track or an ad, and
 * moves the given service into or out of the foreground. Each show method builds a new builder
 * with new previous, play/pause and next actions, then sets the play/pause intent: a media-button
 * intent for tracks, a PlaybackService intent for ads. It then posts the notification and starts a
 * Picasso load for the large icon. Playing and buffering states are ongoing and call
 * startForeground; paused states are not ongoing and call stopForeground(false). The builder and
 * action fields carry over between calls: updatePrevNextActions edits the current actions, and the
 * next build copies their intents onto the new previous and next actions.
 */
package com.fenrenex.app.core.player.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PLAY_PAUSE
import android.support.v4.media.session.PlaybackStateCompat.ACTION_SKIP_TO_NEXT
import android.support.v4.media.session.PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver.buildMediaButtonPendingIntent
import com.fenrenex.app.R
import com.fenrenex.app.common.data.downloads.notification.NotificationChannelProvider
import com.fenrenex.app.common.data.downloads.notification.createChannelIfNecessary
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.ads.Ad
import com.fenrenex.app.core.player.service.PicassoNotificationTarget
import com.fenrenex.app.core.player.service.PlaybackService
import com.squareup.picasso.Picasso
import javax.inject.Inject

class NotificationHelper @Inject constructor(@AppContext private val context: Context) {

    companion object {
        /**
         * Every notify and startForeground call here uses this one id, so a track or ad
         * notification replaces whatever was shown before it.
         */
        private const val NOTIFICATION_ID = 1337
    }

    /**
     * Chooses the icon and label of the middle button: Pause while playing or buffering, Play
     * while paused; for tracks both send the same play/pause media-button intent.
     */
    enum class Action {
        Play, Pause
    }

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as
            NotificationManager
    /**
     * Builder of the latest notification; each show method replaces it, and addActionsToBuilder
     * adds actions to this field rather than to a parameter.
     */
    private lateinit var builder: NotificationCompat.Builder
    /**
     * Keeps the latest image target referenced from this helper; each image load replaces it.
     */
    private var notificationImageTarget: PicassoNotificationTarget? = null
    /**
     * The actions last added to the builder, mutated after they are added; before the first show
     * call they are null and the safe-call updates on them do nothing.
     */
    private var previousTrackAction: NotificationCompat.Action? = null
    private var nextTrackAction: NotificationCompat.Action? = null
    private var playPauseAction: NotificationCompat.Action? = null
    /**
     * Play/pause media-button intent taken from each new play/pause action; every build path sets
     * it before setPlayPauseTrackAction reads it.
     */
    private lateinit var playPauseTrackIntent: PendingIntent


    fun showPlayingTrackNotification(playbackService: Service, mediaSessionCompat: MediaSessionCompat) {
        builder = buildNotificationFromSession(playbackService, mediaSessionCompat, Action.Pause)
        setPlayPauseTrackAction()
        // Ongoing together with startForeground keeps the playing notification from being swiped
        // away; the image load starts before the post.
        builder.setOngoing(true)
        loadTrackImage(builder, mediaSessionCompat)
        playbackService.startForeground(NOTIFICATION_ID, builder.build())
    }

    fun showPausedTrackNotification(playbackService: Service, mediaSessionCompat: MediaSessionCompat) {
        builder = buildNotificationFromSession(playbackService, mediaSessionCompat, Action.Play)
        setPlayPauseTrackAction()
        builder.setOngoing(false)
        notificationManager.notify(NOTIFICATION_ID, builder.build())
        // Posted with notify first, then stopForeground(false) leaves the foreground without
        // removing it, so the paused notification stays and, not being ongoing, can be dismissed.
        playbackService.stopForeground(false)
        loadTrackImage(builder, mediaSessionCompat)
    }

    fun showBufferingTrackNotification(playbackService: Service, mediaSessionCompat: MediaSessionCompat) {
        builder = buildNotificationFromSession(playbackService, mediaSessionCompat, Action.Pause)
        setPlayPauseTrackAction()
        builder.setOngoing(true)
        // Same as the playing state except that the image load starts after startForeground.
        playbackService.startForeground(NOTIFICATION_ID, builder.build())
        loadTrackImage(builder, mediaSessionCompat)
    }

    fun showPlayingAdNotification(service: Service?, ad: Ad) {
        builder = buildNotificationFromAd(context, ad, Action.Pause)
        // Swaps the media-button intent on the play/pause action for a PlaybackService intent
        // carrying the pause-ad action string.
        setPlayPauseAdAction(NOTIFICATION_ACTION_PAUSE_AD)
        loadAdImage(builder, ad)
        showAd(ongoing = true, service = service, builder = builder)
    }

    fun showPausedAdNotification(service: Service?, ad: Ad) {
        builder = buildNotificationFromAd(context, ad, Action.Play)
        // Here the service intent carries the resume-ad action string instead.
        setPlayPauseAdAction(NOTIFICATION_ACTION_RESUME_AD)
        loadAdImage(builder, ad)
        showAd(ongoing = false, service = service, builder = builder)
    }

    private fun buildNotificationFromSession(
        context: Context,
        mediaSession: MediaSessionCompat,
        playOrPause: Action
    ): NotificationCompat.Builder {
        // The session must already hold metadata; title, subtitle, sub text and later the icon URI
        // all come from its description.
        val controller = mediaSession.controller
        val mediaMetadata = controller.metadata
        val description = mediaMetadata.description

        // Assigned to the field before createAndAddActions, because addActionsToBuilder adds the
        // actions to the field, not to a local.
        builder = createNewNotificationBuilder()
        // True shows the previous and next icons for tracks.
        createAndAddActions(builder, playOrPause, true)

        // The session activity opens on tap and the session token ties the MediaStyle controls to
        // the session; the ad build sets neither.
        builder
            .setContentTitle(description.title)
            .setContentText(description.subtitle)
            .setSubText(description.description)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(controller.sessionActivity)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setShowWhen(false) // hide timestamp for track notification
            .setColorized(true)
            .setColor(ContextCompat.getColor(context, R.color.black))
            .setStyle(
                MediaStyle()
                    .setMediaSession(mediaSession.getSessionToken())
                    .setShowActionsInCompactView(1)
                    .setShowCancelButton(true)
            )

        return builder
    }

    private fun buildNotificationFromAd(context: Context, ad: Ad, playOrPause: Action): NotificationCompat.Builder {
        builder = createNewNotificationBuilder()
        // False gives previous and next a transparent icon for ads, keeping their slots.
        createAndAddActions(builder, playOrPause, false)

        builder
            .setContentTitle(ad.title)
            .setContentText(ad.subtitle)
            .setSubText(ad.description)
            .setSmallIcon(R.drawable.ic_notification)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setShowWhen(false) // hide timestamp for ad notification
            .setColorized(true)
            .setColor(ContextCompat.getColor(context, R.color.black))
            .setStyle(
                MediaStyle()
                    .setShowActionsInCompactView(1)
                    .setShowCancelButton(true)
            )

        return builder
    }

    private fun createNewNotificationBuilder(): NotificationCompat.Builder {
        // From API 26 a builder needs a channel id, so the media channel is registered first;
        // older versions use the constructor without one.
        val builder = if (needNotificationChannel()) {
            NotificationCompat.Builder(context, getChannel().id)
        } else NotificationCompat.Builder(context)

        // Every notification starts with this placeholder as its large icon; the drawable must be
        // a BitmapDrawable or the cast throws.
        builder.setLargeIcon((context.getDrawable(R.drawable.ic_notification_placeholder) as BitmapDrawable).bitmap)
        return builder
    }

    private fun needNotificationChannel() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    private fun getChannel(): NotificationChannel {
        // Only the id of the returned channel is used; the channel is registered with the manager
        // before the builder is created.
        val channel = NotificationChannelProvider.createMediaChannel(context)
        notificationManager.createChannelIfNecessary(NotificationChannelProvider.createMediaChannel(context))
        return channel
    }

    private fun createAndAddActions(
        builder: NotificationCompat.Builder,
        playOrPause: Action,
        previousNextVisible: Boolean
    ) {
        // All three actions are always added, in the order previous, play/pause, next. Hidden
        // previous/next keep their slot with a transparent icon, so play/pause stays at index 1
        // for the track compact view. Previous and next keep the intents that
        // updatePrevNextActions last set on the actions they replace.
        previousTrackAction = createPreviousTrackAction(previousNextVisible).also { new -> previousTrackAction?.let { new.actionIntent = it.actionIntent } }
        playPauseAction = createPlayPauseAction(playOrPause)
        nextTrackAction = createNextTrackAction(previousNextVisible).also { new -> nextTrackAction?.let { new.actionIntent = it.actionIntent } }

        addActionsToBuilder(playPauseAction!!, previousTrackAction!!, nextTrackAction!!)
    }

    private fun addActionsToBuilder(
        playPauseAction: NotificationCompat.Action,
        previousTrackAction: NotificationCompat.Action,
        nextTrackAction: NotificationCompat.Action
    ) {
        // Taken before any ad intent replaces it, so it stays the media-button play/pause intent
        // even after an ad has been shown.
        playPauseTrackIntent = playPauseAction.actionIntent!!
        builder.addAction(previousTrackAction)
        builder.addAction(playPauseAction)
        builder.addAction(nextTrackAction)
    }

    private fun createPreviousTrackAction(visible: Boolean): NotificationCompat.Action {
        val icon = if (visible) R.drawable.ic_player_previous_dark else android.R.color.transparent
        return NotificationCompat.Action(
            icon,
            context.getString(R.string.notification_action_previous),
            buildMediaButtonPendingIntent(context, ACTION_SKIP_TO_PREVIOUS)
        )
    }

    private fun createNextTrackAction(visible: Boolean): NotificationCompat.Action {
        val icon = if (visible) R.drawable.ic_player_next_dark else android.R.color.transparent
        return NotificationCompat.Action(
            icon,
            context.getString(R.string.notification_action_next),
            buildMediaButtonPendingIntent(context, ACTION_SKIP_TO_NEXT)
        )
    }

    /**
     * Both branches send ACTION_PLAY_PAUSE through a media-button PendingIntent; only icon and
     * label differ, and the ad path later swaps the intent.
     */
    private fun createPlayPauseAction(action: Action): NotificationCompat.Action =
        when (action) {
            Action.Play -> NotificationCompat.Action(
                R.drawable.ic_player_play_dark,
                context.getString(R.string.notification_action_play),
                buildMediaButtonPendingIntent(context, ACTION_PLAY_PAUSE)
            )
            Action.Pause -> NotificationCompat.Action(
                R.drawable.ic_player_pause_dark,
                context.getString(R.string.notification_action_pause),
                buildMediaButtonPendingIntent(context, ACTION_PLAY_PAUSE)
            )
        }

    private fun showAd(ongoing: Boolean, service: Service?, builder: NotificationCompat.Builder) {
        with(builder) {
            setOngoing(ongoing)
            // Posted with notify before any foreground change, so the notification updates even
            // when service is null; with ongoing true it is built again for startForeground.
            notificationManager.notify(NOTIFICATION_ID, builder.build())

            if (ongoing) service?.startForeground(NOTIFICATION_ID, builder.build())
            else {
                // stopForeground(false) leaves the foreground but keeps the paused ad notification
                // posted.
                service?.stopForeground(false)
            }
        }
    }

    private fun loadAdImage(builder: NotificationCompat.Builder, ad: Ad) {
        // The target gets the builder, manager and shared id along with the URL, and stays
        // referenced in the field while Picasso loads into it.
        notificationImageTarget = PicassoNotificationTarget(builder, notificationManager, NOTIFICATION_ID, ad.imageUrl)
        Picasso.with(context)
            .load(ad.imageUrl)
            .into(notificationImageTarget)
    }

    private fun loadTrackImage(builder: NotificationCompat.Builder, mediaSessionCompat: MediaSessionCompat) {
        val controller = mediaSessionCompat.controller
        val mediaMetadata = controller.metadata
        val description = mediaMetadata.description

        // Without an icon URI no image load starts and notificationImageTarget is not replaced.
        if (description.iconUri != null) {
            val artUrl = description.iconUri!!.toString()
            notificationImageTarget = PicassoNotificationTarget(builder, notificationManager, NOTIFICATION_ID, artUrl)
            Picasso.with(context).load(artUrl).into(notificationImageTarget!!)
        }
    }

    /**
     * Mutates the actions held by the current builder; the actions of later notifications keep
     * these intents. A null intent leaves that button with no target. The change reaches the
     * screen only when a notification is next built and posted.
     */
    fun updatePrevNextActions(isFirstTrackInPlaylist: Boolean, isLastTrackInPlaylist: Boolean) {
        // Example: isFirstTrackInPlaylist true and isLastTrackInPlaylist false clear the previous
        // intent and give next a fresh skip-to-next intent.
        if (isFirstTrackInPlaylist) {
            previousTrackAction?.actionIntent = null
        } else {
            previousTrackAction?.actionIntent = buildMediaButtonPendingIntent(context, ACTION_SKIP_TO_PREVIOUS)
        }
        if (isLastTrackInPlaylist) {
            nextTrackAction?.actionIntent = null
        } else {
            nextTrackAction?.actionIntent = buildMediaButtonPendingIntent(context, ACTION_SKIP_TO_NEXT)
        }
    }

    private fun setPlayPauseTrackAction() {
        // Sets back the media-button intent taken in addActionsToBuilder; on a new track build the
        // action already holds that same intent.
        playPauseAction?.actionIntent = playPauseTrackIntent
    }

    private fun setPlayPauseAdAction(action: String) {
        val serviceIntent = Intent(context, PlaybackService::class.java)
        serviceIntent.action = action
        // Request code 0 and flags 0 for both ad actions; the two intents differ by action string,
        // so each gets its own PendingIntent.
        val pendingIntent: PendingIntent = PendingIntent.getService(context, 0, serviceIntent, 0)
        playPauseAction?.actionIntent = pendingIntent
    }
}
