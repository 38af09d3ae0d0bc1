/*
 * Builds and shows one media-style notification, always under the same id, for either a playing
 * track or an ad, and decides whether to promote the playback service to the foreground or only
 * post the notification. Each public call builds a fresh builder through buildTrackBuilder or
 * buildAdBuilder. Those methods also recreate the previous, play/pause and next actions and store
 * them, together with the builder, in fields. Later steps depend on those fields:
 * startForegroundCompat builds from the stored builder, and setActionIntents, setPlayPauseIntent
 * and restoreContentIntent rewrite intents on the stored actions, so they act on the most recent
 * build. Artwork loads through Glide afterwards, and each load first clears the previous target.
 */
package app.notification

import app.playback.Ad
import app.factory.ClassSupplier
import app.factory.NotificationArtTarget
import app.visibility.AppVisibility
import app.visibility.AppVisibilityRepository

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver

import com.bumptech.glide.Glide
import com.fenrenex.core.runIfSdkLevelAtLeast
import com.fenrenex.core.shared.notifications.NotificationChannelProvider
import com.fenrenex.core.shared.notifications.createChannelIfNecessary
import com.fenrenex.core.util.AssertionsProvider
import com.fenrenex.player.service.PlaybackService

import app.playback2.ColorIds
import app.playback2.DrawableIds
import app.playback2.StringIds2

/**
 * The choice between startForeground and a plain post depends on app visibility. While the app is
 * in the foreground the service is promoted; otherwise the notification is only posted through the
 * manager.
 */
class NotificationController(
    private val context: Context,
    private val assertionsProvider: AssertionsProvider,
    private val appVisibilityRepository: AppVisibilityRepository,
    private val sessionActivityClassProvider: ClassSupplier
) {
    companion object {
        /**
         * Every notification here, track or ad, uses this one id, so each post or startForeground
         * replaces the previous notification instead of adding another.
         */
        private const val ONGOING_NOTIFICATION_ID = 1337
        /**
         * Used as the intent action sent to PlaybackService from the ad's play/pause button.
         * showAdPaused uses this action and showAdResumed uses the resume action below.
         */
        private const val ACTION_PAUSE_AD = "NOTIFICATION_ACTION_PAUSE_AD"
        private const val ACTION_RESUME_AD = "NOTIFICATION_ACTION_RESUME_AD"
    }

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Assigned by buildTrackBuilder and buildAdBuilder, and read by startForegroundCompat.
     * startForegroundCompat must therefore run only after one of those methods, or the lateinit
     * access throws.
     */
    private lateinit var builder: NotificationCompat.Builder
    /**
     * Kept so the next artwork load can clear the pending Glide request before starting its own.
     */
    private var artworkTarget: NotificationArtTarget? = null
    /**
     * Set in addActions to the play/pause action's media-button intent; restoreContentIntent
     * copies it back onto the play/pause action.
     */
    private var contentIntent: PendingIntent? = null

    /**
     * Replaced on every build by setActions. The intent-rewriting methods change only the latest
     * build's actions, and they do nothing while these fields are still null.
     */
    private var playPauseAction: NotificationCompat.Action? = null
    private var nextAction: NotificationCompat.Action? = null
    private var previousAction: NotificationCompat.Action? = null

    /**
     * Shows the playing track as an ongoing notification with a Pause button. The notification is
     * posted or the service promoted before artwork loading starts, so the text appears first with
     * the default large icon.
     */
    fun updateTrackNotification(
        playbackService: Service,
        mediaSessionCompat: MediaSessionCompat
    ) {
        val newBuilder = buildTrackBuilder(
            context = playbackService,
            compat = mediaSessionCompat,
            action = PlaybackAction.Pause
        )
        restoreContentIntent()
        newBuilder.setOngoing(true)
        // When the app is in the foreground, the service is promoted using the builder field,
        // which buildTrackBuilder set to newBuilder; otherwise the notification is only posted.
        if (appVisibilityRepository.state == AppVisibility.FOREGROUND) {
            playbackService.startForegroundCompat()
        } else {
            notificationManager.notify(ONGOING_NOTIFICATION_ID, newBuilder.build())
        }
        loadTrackArtwork(newBuilder, mediaSessionCompat)
    }

    /**
     * Runs the same steps as updateTrackNotification, except that artwork loading starts before
     * the notification is posted or the service is promoted.
     */
    fun refreshTrackNotification(
        playbackService: Service,
        mediaSessionCompat: MediaSessionCompat
    ) {
        val newBuilder = buildTrackBuilder(
            context = playbackService,
            compat = mediaSessionCompat,
            action = PlaybackAction.Pause
        )
        restoreContentIntent()
        newBuilder.setOngoing(true)
        loadTrackArtwork(newBuilder, mediaSessionCompat)
        if (appVisibilityRepository.state == AppVisibility.FOREGROUND) {
            playbackService.startForegroundCompat()
        } else {
            notificationManager.notify(ONGOING_NOTIFICATION_ID, newBuilder.build())
        }

    }

    /**
     * Shows the ad with a Pause button. Tapping it sends ACTION_PAUSE_AD to PlaybackService
     * instead of the media-button intent.
     */
    fun showAdPaused(service: Service?, ad: Ad) {
        val builder = buildAdBuilder(context, ad, PlaybackAction.Pause)
        // Must come after buildAdBuilder, because setActions inside that call replaces
        // playPauseAction with a fresh action.
        setPlayPauseIntent(ACTION_PAUSE_AD)
        loadAdArtwork(builder, ad)
        showNotification(true, service, builder)
    }

    /**
     * In the foreground, stopForeground(true) takes the service out of the foreground and removes
     * the notification. In the background, the notification is reposted as non-ongoing with a Play
     * button, so it stays visible but can be dismissed.
     */
    fun hideTrackNotification(
        playbackService: Service,
        mediaSessionCompat: MediaSessionCompat
    ) {
        if (appVisibilityRepository.state == AppVisibility.FOREGROUND) {
            playbackService.stopForeground(true)
        } else {
            val newBuilder = buildTrackBuilder(
                context = playbackService,
                compat = mediaSessionCompat,
                action = PlaybackAction.Play
            )
            restoreContentIntent()
            newBuilder.setOngoing(false)
            notificationManager.notify(ONGOING_NOTIFICATION_ID, newBuilder.build())
            loadTrackArtwork(newBuilder, mediaSessionCompat)
        }
    }

    /**
     * Mirrors showAdPaused, but with a Play button whose tap sends ACTION_RESUME_AD.
     */
    fun showAdResumed(service: Service?, ad: Ad) {
        val builder = buildAdBuilder(context, ad, PlaybackAction.Play)
        setPlayPauseIntent(ACTION_RESUME_AD)
        loadAdArtwork(builder, ad)
        showNotification(true, service, builder)
    }

    /**
     * Each flag controls the intent of the matching button on the latest build: true sets the
     * intent to null, and false sets the skip media-button intent again. If nothing has been built
     * yet, these calls change nothing.
     */
    fun setActionIntents(isPrevious: Boolean, isNext: Boolean) {
        when (isPrevious) {
            true -> {
                previousAction?.actionIntent = null
            }

            false -> {
                previousAction?.actionIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                )
            }
        }

        when (isNext) {
            true -> {
                nextAction?.actionIntent = null
            }

            false -> {
                nextAction?.actionIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                )
            }
        }
    }

    /**
     * Cancels any pending artwork load, then loads the ad image as a bitmap into a new target.
     * That target receives the builder, the manager and the shared notification id.
     */
    private fun loadAdArtwork(builder: NotificationCompat.Builder, ad: Ad) {
        Glide.with(context).clear(artworkTarget)
        val target = NotificationArtTarget(
            imageUrl = ad.imageUrl,
            notificationBuilder = builder,
            notificationManager = notificationManager,
            ONGOING_NOTIFICATION_ID,
        )
        artworkTarget = target
        Glide.with(context)
            .asBitmap()
            .load(ad.imageUrl)
            .into(target)
    }

    /**
     * Names the button a build shows: showAdPaused and the track-showing calls build with Pause,
     * while showAdResumed and the background hide build with Play.
     */
    enum class PlaybackAction {
        Play, Pause
    }

    /**
     * From Android Q (API 29) onward, the media playback foreground service type is passed as
     * well; older versions use the two-argument overload. The notification is built from the
     * builder field, not from a parameter.
     */
    private fun Service.startForegroundCompat() {
        runIfSdkLevelAtLeast(
            Build.VERSION_CODES.Q,
            {
                startForeground(
                    ONGOING_NOTIFICATION_ID,
                    builder.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            },
            {
                startForeground(
                    ONGOING_NOTIFICATION_ID,
                    builder.build()
                )
            }
        )
    }

    private fun buildTrackBuilder(
        context: Context,
        compat: MediaSessionCompat,
        action: PlaybackAction
    ): NotificationCompat.Builder {
        // Title, subtitle and description come from the session's current metadata. The metadata
        // is dereferenced without a null check, so it must be set on the session before this is
        // called.
        val controller = compat.controller
        val mediaMetadata = controller.metadata
        val description = mediaMetadata.description
        // Also stores the builder in the field used by startForegroundCompat. Compact view index 1
        // is the play/pause button, because addActions adds previous, play/pause and next in that
        // order.
        builder = createBuilder()
            .setActions(action, isForeground = true)
            .setContentTitle(description.title)
            .setContentText(description.subtitle)
            .setSubText(description.description)
            .setSmallIcon(DrawableIds.trackActive)
            .setContentIntent(controller.sessionActivity)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setShowWhen(false)
            .setColorized(true)
            .setColor(ContextCompat.getColor(context, ColorIds.colorPrimary))
            .setStyle(
                MediaStyle()
                    .setMediaSession(compat.sessionToken)
                    .setShowActionsInCompactView(1)
                    .setShowCancelButton(true)
            )
        return builder
    }

    private fun buildAdBuilder(
        context: Context,
        ad: Ad,
        action: PlaybackAction
    ): NotificationCompat.Builder {
        // An ad build has no media session to supply a session activity, so the content intent
        // opens the activity class from sessionActivityClassProvider. It uses request code 0 and
        // FLAG_IMMUTABLE.
        val sessionActivityPendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, sessionActivityClassProvider.get()),
            PendingIntent.FLAG_IMMUTABLE
        )
        // Unlike track builds, the style gets no media session token, and the previous and next
        // actions get a transparent icon because isForeground is false.
        builder = createBuilder()
            .setActions(action, isForeground = false)
            .setContentTitle(ad.title)
            .setContentText(ad.subtitle)
            .setSubText(ad.description)
            .setContentIntent(sessionActivityPendingIntent)
            .setSmallIcon(DrawableIds.trackActive)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setShowWhen(false)
            .setColorized(true)
            .setColor(ContextCompat.getColor(context, ColorIds.colorPrimary))
            .setStyle(
                MediaStyle()
                    .setShowActionsInCompactView(1)
                    .setShowCancelButton(true)
            )
        return builder
    }

    /**
     * PlaybackService receives intentAction as the intent's action. Request code 0 with different
     * actions still yields distinct pending intents, because the action is part of intent
     * matching.
     */
    private fun setPlayPauseIntent(intentAction: String) {
        val intent = Intent(context, PlaybackService::class.java).apply {
            action = intentAction
        }
        val playPausePendingIntent = PendingIntent.getService(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )
        playPauseAction?.actionIntent = playPausePendingIntent
    }

    /**
     * Points the play/pause button back at the media-button intent that addActions captured for
     * the latest build.
     */
    private fun restoreContentIntent() {
        playPauseAction?.actionIntent = contentIntent
    }

    private fun loadTrackArtwork(
        builder: NotificationCompat.Builder,
        mediaSessionCompat: MediaSessionCompat
    ) {
        val description = mediaSessionCompat.controller.metadata.description
        // Without an icon URI nothing is loaded, and the default large icon stays.
        Glide.with(context).clear(artworkTarget)
        // Glide is cleared before this check, so a track without artwork still cancels a previous
        // load.
        if (description.iconUri != null) {
            val artUri = description.iconUri?.toString()
            artUri?.also {
                val target = NotificationArtTarget(
                    it, builder, notificationManager, ONGOING_NOTIFICATION_ID
                )
                artworkTarget = target
                Glide.with(context)
                    .asBitmap()
                    .load(it)
                    .into(target)
            }
        }
    }

    /**
     * With isForeground true, this either promotes the service or posts the notification,
     * depending on visibility. With false, it only takes the service out of the foreground and
     * keeps the notification.
     */
    private fun showNotification(
        isForeground: Boolean,
        service: Service?,
        builder: NotificationCompat.Builder
    ) {
        builder.setOngoing(isForeground)

        // From Android S (API 31) onward, this asks the system to show the foreground-service
        // notification immediately rather than after the system's usual delay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            @Suppress("WrongConstant")
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        }

        // A null service only trips the debug assertion; after that, the ?. calls below skip any
        // foreground change.
        assertionsProvider.assertInDebug("service can't be null") { service != null }

        when (isForeground) {
            true -> {
                when (appVisibilityRepository.state) {
                    AppVisibility.FOREGROUND -> service?.startForegroundCompat()
                    else -> {
                        notificationManager.notify(ONGOING_NOTIFICATION_ID, builder.build())
                    }
                }
            }

            false -> {
                service?.stopForeground(false)
            }
        }
    }

    /**
     * Each builder starts with the default track art as its large icon. That drawable must be a
     * BitmapDrawable, or the cast throws.
     */
    private fun createBuilder(): NotificationCompat.Builder {
        val channel = createChannel()
        return NotificationCompat.Builder(context, channel.id).apply {
            setLargeIcon(
                (AppCompatResources.getDrawable(context, DrawableIds.defaultTrackArt) as BitmapDrawable)
                    .bitmap
            )
        }
    }

    /**
     * When isForeground is false, as in ad builds, the icon is android.R.color.transparent, while
     * the pending intent still skips to the previous item.
     */
    private fun createPreviousAction(isForeground: Boolean) =
        NotificationCompat.Action(
            if (isForeground) DrawableIds.previous else android.R.color.transparent,
            context.getString(StringIds2.previous),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            )
        )

    private fun createNextAction(isForeground: Boolean) =
        NotificationCompat.Action(
            if (isForeground) DrawableIds.next else android.R.color.transparent, context.getString(
                StringIds2.next
            ), MediaButtonReceiver.buildMediaButtonPendingIntent(
                context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            )
        )

    /**
     * Both variants send ACTION_PLAY_PAUSE through the media button receiver; they differ only in
     * icon and label.
     */
    private fun createPlayPauseAction(action: PlaybackAction) = when (action) {
        PlaybackAction.Play -> NotificationCompat.Action(
            DrawableIds.play,
            context.getString(StringIds2.play),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                context, PlaybackStateCompat.ACTION_PLAY_PAUSE
            )
        )

        PlaybackAction.Pause -> NotificationCompat.Action(
            DrawableIds.pause,
            context.getString(StringIds2.pause),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                context, PlaybackStateCompat.ACTION_PLAY_PAUSE
            )
        )
    }

    /**
     * Recreates all three actions on every build and stores them in fields. The !! assertions hold
     * because those fields were assigned on the lines just before.
     */
    private fun NotificationCompat.Builder.setActions(
        action: PlaybackAction,
        isForeground: Boolean,
    ): NotificationCompat.Builder {
        previousAction = createPreviousAction(isForeground)
        playPauseAction = createPlayPauseAction(action)
        nextAction = createNextAction(isForeground)

        addActions(playPauseAction!!, previousAction!!, nextAction!!)
        return this
    }

    /**
     * Passes a channel from the provider to createChannelIfNecessary, and returns a channel whose
     * id becomes the builder's channel id.
     */
    private fun createChannel(): NotificationChannel {
        val channel = NotificationChannelProvider.createMediaChannel(context)
        notificationManager.createChannelIfNecessary(NotificationChannelProvider.createMediaChannel(context))
        return channel
    }

    /**
     * Adding previous, play/pause and next in that order puts play/pause at index 1, which is the
     * index shown in compact view.
     */
    private fun NotificationCompat.Builder.addActions(
        play: NotificationCompat.Action,
        previous: NotificationCompat.Action,
        next: NotificationCompat.Action
    ) {
        contentIntent = play.actionIntent
        addAction(previous)
        addAction(play)
        addAction(next)
    }
}
