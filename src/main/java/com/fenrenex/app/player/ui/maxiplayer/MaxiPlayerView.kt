/*
 * Full-screen player widget that shows a track or an ad, play state, progress and output-device
 * buttons. It turns taps into calls on the PlayerControlsListener, the presenter, the minimize
 * listener or activity launches. Init inflates the layout and then injects dependencies, so the
 * presenter, preferences and SyladexButtonController can be used from there on. Cast routes are
 * tracked by a MediaRouter callback that writes the file-level route count and selected device,
 * while Syladex state comes from the controller through its Listener methods. Attaching to the
 * window binds the presenter and registers the router callback, and detaching undoes both.
 */
package com.fenrenex.app.player.ui.maxiplayer

import android.view.ViewGroup
import android.widget.TextView
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastMediaControlIntent
import com.fenrenex.app.FenrenexApp
import com.fenrenex.app.R
import com.fenrenex.app.collection.CollectionCategoryActivity
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.deeplink.getInnerSupportedLink
import com.fenrenex.app.deeplink.SupportedInnerLink
import com.fenrenex.app.favorites.Favorite
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.main.MainActivity
import com.fenrenex.app.model.PlaybackInfo
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.page.composer.BrowseCategoryActivity
import com.fenrenex.app.page.composition.CompositionActivity
import com.fenrenex.app.page.recording.RecordingActivity
import com.fenrenex.app.page.recording.info.RecordingInformationActivity
import com.fenrenex.app.player.PlaybackManager
import com.fenrenex.app.player.PlayerControls
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.player.syladex.SyladexDeviceListActivity
import com.fenrenex.app.player.ui.model.ContentPage
import com.fenrenex.app.player.ui.model.PlayerContent
import com.fenrenex.app.player.ui.model.TrackMetaData
import com.fenrenex.app.player.ui.settings.PlayerSettingsDialog
import com.fenrenex.app.playlist.PlaylistActivity
import com.fenrenex.app.subscriptions.PaidFeatureAlert
import com.fenrenex.app.subscriptions.Referrer
import com.fenrenex.app.subscriptions.SubscriptionActivity
import com.fenrenex.app.ui.BlurTransformation
import com.fenrenex.app.util.isGoogleCastAvailable
import com.fenrenex.app.util.openInWebBrowser
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.showSnackBarForRecommendedTracks
import com.fenrenex.app.util.StringUtil
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.setDisabledAndGreyedOut
import com.squareup.picasso.Picasso

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_maxi_player.view.*

import timber.log.Timber

/**
 * Passed with play/pause and track-change clicks so the listener can tell which screen sent them.
 */
val ANALYTICS_SCREEN_NAME = "MaxiPlayer"
/**
 * Top-level state shared by every MyMediaRouterCallback: set from the route extras on select and
 * set to null on unselect.
 */
var selectedDevice: CastDevice? = null
/**
 * Routes added minus routes removed, counted across all callbacks; the Cast button shows when the
 * count goes from 0 to 1 and hides when it returns to 0.
 */
var routeCount = 0

/**
 * Sets the text, then collapses the view when it is null, empty or whitespace, so a blank composer
 * name takes no vertical space.
 */
private fun TextView.setTextAndHideIfEmpty(text: String?) {
    this.text = text
    this.setVisible(!text.isNullOrBlank())
}

/**
 * Hides by setting the height to 0 rather than changing visibility, and shows by restoring
 * WRAP_CONTENT; reassigning layoutParams makes the view lay out again.
 */
private fun TextView.setVisible(visible: Boolean) {
    val params = layoutParams
    params.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
    layoutParams = params
}

/**
 * Full-screen player view. It shows the current track or ad, playback progress, and the Cast and
 * Syladex output buttons, and forwards user actions to the controls listener and the presenter.
 */
class MaxiPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0) : ConstraintLayout(context, attrs, defStyleAttrs), PlayerControls, MaxiPlayerPresenter.View,
        PlaybackManager.RecommendedPlaybackListener, SyladexButtonController.Listener {

    /**
     * Set by the host; it is called from the minimize button and after the moods tab is opened
     * from the content page.
     */
    interface OnMinimizeClickedListener {
        fun onMinimizeClicked()
    }
    /**
     * Last duration passed to updatePlaybackProgress, with values below 1 stored as 0; it turns
     * the played fraction into a time.
     */
    private var trackDurationMs: Long = 0
    private var listener: PlayerControls.PlayerControlsListener? = null
    private var castAllowed = false
    private var onMinimizeClickedListener: OnMinimizeClickedListener? = null
    @Inject lateinit var playbackManager: PlaybackManager
    @Inject lateinit var presenter: MaxiPlayerPresenter
    @Inject lateinit var preferencesManager: PreferencesManager
    @Inject
    lateinit var syladexButtonController: SyladexButtonController

    /**
     * The same callback is registered here in init and in onAttachedToWindow, and removed in
     * onDetachedFromWindow.
     */
    val mediaRouter = MediaRouter.getInstance(context)

    init {
        setBackgroundResource(R.color.maxi_player_background)

        // Inflate before any child is looked up; the synthetic properties used below, such as
        // seek_bar, resolve to children of this layout.
        ConstraintLayout.inflate(context, R.layout.view_maxi_player, this)
        // Fills the @Inject fields, which updateStreamQualityText and the listeners below use, so
        // this call must stay before them.
        FenrenexApp.get(context).appComponent.inject(this)
        updateStreamQualityText()

        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Progress is written as 1000 times the played fraction, so dividing by 1000 gives
                // the fraction back, e.g. 250 sends 0.25. Only the position on release is sent,
                // not each drag step.
                listener?.onChangeProgress(seekBar.progress.toDouble() / 1000)
            }
        })

        // Tint the seek and progress bars white
        val whiteColor = Color.WHITE
        seek_bar.progressDrawable.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
        seek_bar.thumb.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
        progress_bar.progressDrawable.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)

        button_settings.setOnClickListener { presenter.onSettingsClicked() }

        // Limits discovery and the route button to Cast routes for the given receiver application.
        mediaRouteSelector = MediaRouteSelector.Builder().apply {
            addControlCategory(CastMediaControlIntent.categoryForCast("CAST_RECEIVER_APP_ID"))
        }.build()
        mediaRouteButton = findViewById(R.id.media_route_button)
        mediaRouteButton.routeSelector = mediaRouteSelector
        // The callback holds the button and presenter so it can toggle the button and report the
        // first device it finds.
        mediaRouterCallback = MyMediaRouterCallback(mediaRouteButton, presenter)
        // Requests active discovery so that onRouteAdded fires for devices nearby.
        mediaRouter.addCallback(mediaRouteSelector, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)

        // When Google Cast is not available, a click on the route button shows an error toast.
        if (!isGoogleCastAvailable(context)) {
            mediaRouteButton.setOnClickListener {
                showErrorToast(context, context.getString(R.string.error_connect_to_cast_device))
            }
        }

        // Shown in place of the Cast button when Cast is not allowed (see updateExternalPlayers);
        // the context must be an AppCompatActivity or the cast throws.
        blocked_media_button.setOnClickListener {
            PaidFeatureAlert.FromExternalPlayback().show(context as AppCompatActivity)
        }

        // Lets the playback manager call onRecommendedPlaybackStarted, which shows the snack bar.
        playbackManager.setRecommendedPlaybackListener(this)

        syladex.setOnClickListener {
            syladexButtonController.onClicked()
        }

        button_minimize.setOnClickListener {
            clickOnMinimize()
        }
        button_container_play_pause.setOnClickListener {
            clickOnPlayPause()
        }
        button_play_next.setOnClickListener {
            clickOnChangeTrack(it)
        }
        button_play_prev.setOnClickListener {
            clickOnChangeTrack(it)
        }
        // The listener must be set before initialize, because initialize reports the first
        // appearance through it.
        syladexButtonController.setListener(this)
        syladexButtonController.initialize()
    }

    private lateinit var mediaRouteSelector: MediaRouteSelector
    private lateinit var mediaRouteButton: MediaRouteButton
    private lateinit var mediaRouterCallback: MediaRouter.Callback

    /**
     * Keeps the shared routeCount and selectedDevice current from MediaRouter events, and toggles
     * the Cast button as the count changes.
     */
    class MyMediaRouterCallback(private val mediaRouteButton: MediaRouteButton,
                                private val presenter: MaxiPlayerPresenter) : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter?, routeInfo: MediaRouter.RouteInfo?) {
            Timber.d("onRouteAdded")
            routeCount++
            if (routeCount == 1) { // just added the first one. Make the button 'available'
                presenter.trackFoundChromecastDevice()
                mediaRouteButton.visibility = View.VISIBLE
            }
        }

        override fun onRouteRemoved(router: MediaRouter, routeInfo: MediaRouter.RouteInfo) {
            Timber.d("onRouteRemoved")
            routeCount--
            if (routeCount == 0) { // just removed the last one - make the button go away.
                mediaRouteButton.visibility = View.GONE
            }
        }

        override fun onRouteSelected(router: MediaRouter, info: MediaRouter.RouteInfo) {
            Timber.d("onRouteSelected")
            // Reads the Cast device from the selected route's extras into the shared
            // selectedDevice.
            selectedDevice = CastDevice.getFromBundle(info.extras)
        }

        override fun onRouteUnselected(router: MediaRouter, info: MediaRouter.RouteInfo) {
            Timber.d("onRouteUnselected: info=$info")
            selectedDevice = null
        }
    }

    fun clickOnMinimize() {
        onMinimizeClickedListener?.onMinimizeClicked()
    }

    fun clickOnPlayPause() {
        listener?.onClickPlayPause(ANALYTICS_SCREEN_NAME)
    }

    fun clickOnChangeTrack(v: View) {
        // The next button sends +1; any other view, here the previous button, sends -1.
        listener?.onClickChangeTrack(if (v.id == R.id.button_play_next) 1 else -1, ANALYTICS_SCREEN_NAME)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding on attach means presenter calls reach this view only while it is in a window;
        // onDetachedFromWindow undoes it.
        presenter.bindView(this)
        mediaRouter.addCallback(mediaRouteSelector, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
    }

    override fun onDetachedFromWindow() {
        // Unbinding clears the presenter's pending quality requests, and removing the callback
        // stops route events for this view.
        presenter.unbindView()
        mediaRouter.removeCallback(mediaRouterCallback)
        super.onDetachedFromWindow()
    }

    override fun setPlayerControlsListener(listener: PlayerControls.PlayerControlsListener) {
        this.listener = listener
    }

    override fun showSettingsDialog(onStreamQualitySelected: (StreamQuality) -> Unit) {
        // The fragment manager comes from the companion; if none is set, no dialog opens and the
        // selection callback never runs.
        fragmentManager?.let { fragmentManager ->
            PlayerSettingsDialog.showStreamQualityDialog(
                    fragmentManager,
                    preferencesManager.streamQuality,
                    onStreamQualitySelected
            )
        }
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(context, error.getDisplayMessage(context))
    }

    /**
     * Null metadata does nothing; otherwise the favorite button is pointed at the track id.
     */
    fun updateFavoriteState(trackMetaData: TrackMetaData?) {
        trackMetaData?.let {
            button_favorite.attachFavorite(Favorite(trackMetaData.trackId, FavoriteType.TRACK))
        }
    }

    /**
     * The route button and the blocked button swap places: when Cast is allowed the route button
     * shows and the blocked one hides, and otherwise the reverse. INVISIBLE keeps their space.
     * Syladex permission goes to the controller, which starts or stops discovery and redraws its
     * button.
     */
    fun updateExternalPlayers(castAllowed: Boolean, syladexAllowed: Boolean) {
        syladexButtonController.setAllowed(syladexAllowed)

        mediaRouteButton.visibility = if (castAllowed) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        blocked_media_button.visibility = if (castAllowed) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    override fun updateStreamQualityText() {
        // The label comes from the stored quality's streamingLabelStringId, so it shows the last
        // saved value.
        button_settings.setText(preferencesManager.streamQuality.streamingLabelStringId)
    }

    fun delayTitleScrolling() {
        // this method is used to prevent the title text views from triggering the 'marquee' scrolling effect too early.
        // because the marquee effect uses the 'selected' property of the TextView as trigger switch
        // we set 'selected' = false, when tracks loads into the player
        // we set 'selected' = true, some time later, which then starts scrolling the text automatically

        text_view_work_title.isSelected = false
        text_view_work_part.isSelected = false
        // Each view turns its own marquee back on after TITLE_SCROLL_DELAY_MS, which is 2000 ms.
        text_view_work_title.postDelayed({
            text_view_work_title.isSelected = true
        }, TITLE_SCROLL_DELAY_MS)
        text_view_work_part.postDelayed({
            text_view_work_part.isSelected = true
        }, TITLE_SCROLL_DELAY_MS)
    }

    /**
     * When devices are available the button is tinted grey, and when connected it is white. When
     * no devices are found it is GONE and takes no space.
     */
    override fun onSyladexButtonAppearanceChanged(appearance: SyladexButtonController.Appearance) {
        when (appearance) {
            SyladexButtonController.Appearance.devicesAvailable -> {
                syladex.setColorFilter(PorterDuffColorFilter(ContextCompat
                        .getColor(context, R.color.maxi_player_grey), PorterDuff.Mode.SRC_IN))
                syladex.visibility = View.VISIBLE
            }
            SyladexButtonController.Appearance.connected -> {
                syladex.setColorFilter(PorterDuffColorFilter
                        (ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN))
                syladex.visibility = View.VISIBLE
            }
            SyladexButtonController.Appearance.noDevicesFound -> {
                syladex.visibility = View.GONE
            }
        }
    }

    /**
     * Called by the controller on a click while Syladex is allowed.
     */
    override fun onLaunchSyladexDeviceList() {
        val intent = Intent(context, SyladexDeviceListActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Called by the controller on a click while Syladex is not allowed; like the blocked Cast
     * button, it needs an AppCompatActivity context.
     */
    override fun onDisplayPaidFeatureAlertForSyladex() {
        PaidFeatureAlert.FromExternalPlayback().show(context as AppCompatActivity)
    }

    /**
     * Null or any other subtype changes nothing, so the previous content stays on screen.
     */
    override fun setContent(content: PlayerContent?) {
        if (content is PlayerContent.Track) {
            setTrackInfo(content)
        } else if (content is PlayerContent.Ad) {
            setAd(content)
        }
    }

    private fun setAd(content: PlayerContent.Ad) {
        // The position is 1-based: currentAdIndex 0 of totalAdCount 3 passes 1 and 3 to
        // R.string.ads_title.
        text_view_toolbar.text = context.getString(R.string.ads_title, content.currentAdIndex + 1, content.totalAdCount)
        // An id of 0 clears the toolbar icon, removing a radio icon left by a track.
        setToolbarIcon(0)
        // The composer line is collapsed for ads. The other lines show the ad title, subtitle and
        // description, and each collapses when blank.
        text_view_composer.setVisible(false)

        text_view_work_title.setTextAndHideIfEmpty(content.ad.title)
        text_view_performer.setTextAndHideIfEmpty(content.ad.subtitle)
        text_view_work_part.setTextAndHideIfEmpty(content.ad.description)

        // Hides the bottom bar during ads; setTrackInfo makes it visible again.
        bottom_bar.visibility = View.INVISIBLE

        // Subscribe and playlist links open in-app screens, and any other link opens in the
        // browser; in each case the listener is told of the click afterwards.
        fun openLink() {
            when (val link = content.ad.link.getInnerSupportedLink()) {
                is SupportedInnerLink.Subscribe -> SubscriptionActivity.start(context, Referrer.AdPlayer)
                is SupportedInnerLink.Playlist -> PlaylistActivity.start(context, DiscoverItemType.PLAYLIST, link.id, null, "adPlayer")
                else -> {
                    openInWebBrowser(context, Uri.parse(content.ad.link))
                }
            }
            listener?.onAdClicked()
        }

        // The artwork and every text line open the ad link, replacing the track handlers that
        // setTrackInfo set on the same views.
        image_view_artwork.setOnClickListener {
            openLink()
        }
        text_view_toolbar.setOnClickListener {
            openLink()
        }
        text_view_composer.setOnClickListener {
            openLink()
        }
        text_view_work_title.setOnClickListener {
            openLink()
        }
        text_view_performer.setOnClickListener {
            openLink()
        }
        text_view_work_part.setOnClickListener {
            openLink()
        }
        setImage(content.ad.imageUrl)
    }

    private fun setTrackInfo(track: PlayerContent.Track) {
        // Restarts the marquee delay for each new track, so the titles begin scrolling 2 s after
        // they load.
        delayTitleScrolling()

        text_view_toolbar.text = track.metaData.maxiPlayerTitle
        // The radio icon shows only for radio playback; 0 removes it.
        setToolbarIcon(if (track.showRadioIcon) R.drawable.ic_radio else 0)

        text_view_composer.setTextAndHideIfEmpty(track.metaData.composerName)
        // Each line opens a page for its own metadata: the composer, the work, the recording info,
        // and from the piece line the recording.
        text_view_composer.setOnClickListener {
            BrowseCategoryActivity.startForArtist(context, track.metaData.composerId, track.metaData.composerName, "composers")
        }

        text_view_work_title.setTextAndHideIfEmpty(track.metaData.workTitle)
        text_view_work_title.setOnClickListener {
            CompositionActivity.start(context, track.metaData.workId, track.metaData.workTitle, track.metaData.composerId, track.metaData.composerName)
        }

        text_view_performer.setTextAndHideIfEmpty(track.metaData.interpreters)
        text_view_performer.setOnClickListener {
            RecordingInformationActivity.start(context, track.metaData.recordingId)
        }

        text_view_work_part.setTextAndHideIfEmpty(track.metaData.pieceTitle)
        text_view_work_part.setOnClickListener {
            RecordingActivity.start(context, track.metaData.composerId, track.metaData.recordingId,
                    "maxi player")
        }

        // The favorite target is updated only when the button is enabled; when it is disabled the
        // button is INVISIBLE but keeps its space.
        if (track.enableAddToFavoritesButton) {
            button_favorite.attachFavorite(Favorite(track.metaData.trackId, FavoriteType.TRACK))
        }
        button_favorite.visibility = if (track.enableAddToFavoritesButton) View.VISIBLE else View.INVISIBLE
        bottom_bar.visibility = View.VISIBLE

        // Opens the page that playback started from. Album, playlist and mix need a non-null
        // playlistId, and !! throws without one. Recording radio uses playlistId and falls back to
        // recordingId. Collection pages open by favorite type, mood opens the moods tab and
        // minimizes the player, and recommended tracks and every other source open the recording
        // page.
        fun openContentPage() {
            when (track.metaData.playbackStartedFrom) {
                ContentPage.ALBUM, ContentPage.ALBUM_RADIO ->
                    PlaylistActivity.start(context, DiscoverItemType.ALBUM,
                            track.metaData.playlistId!!, referrerName = "maxi player")
                ContentPage.PLAYLIST, ContentPage.PLAYLIST_RADIO ->
                    PlaylistActivity.start(context, DiscoverItemType.PLAYLIST,
                            track.metaData.playlistId!!, referrerName = "maxi player")
                ContentPage.MIX ->
                    PlaylistActivity.start(context, DiscoverItemType.MIX,
                            track.metaData.playlistId!!, referrerName = "maxi player")
                ContentPage.RECORDING -> RecordingActivity.start(context,
                        track.metaData.composerId,
                        track.metaData.recordingId,
                        "maxi player")
                ContentPage.RECORDING_RADIO ->
                    RecordingActivity.start(context,
                            track.metaData.composerId,
                            track.metaData.playlistId ?: track.metaData.recordingId,
                            "maxi player")
                ContentPage.COLLECTION_ALBUMS -> CollectionCategoryActivity.start(context, FavoriteType.ALBUM)
                ContentPage.COLLECTION_TRACKS -> CollectionCategoryActivity.start(context, FavoriteType.TRACK)
                ContentPage.COLLECTION_PLAYLISTS -> CollectionCategoryActivity.start(context, FavoriteType.PLAYLIST)
                ContentPage.COLLECTION_RECORDINGS -> CollectionCategoryActivity.start(context, FavoriteType.RECORDING)
                ContentPage.MOOD -> {
                    MainActivity.startOrBringToFront(context, MainActivity.Tab.MOODS)
                    onMinimizeClickedListener?.onMinimizeClicked()
                }
                ContentPage.RECOMMENDED_TRACKS -> RecordingActivity.start(context,
                        track.metaData.composerId,
                        track.metaData.recordingId,
                        "maxi player")
                else -> RecordingActivity.start(context,
                        track.metaData.composerId,
                        track.metaData.recordingId,
                        "maxi player")
            }
        }

        // Only the artwork and toolbar open the content page; the other lines keep the handlers
        // set above.
        image_view_artwork.setOnClickListener {
            openContentPage()
        }
        text_view_toolbar.setOnClickListener {
            openContentPage()
        }

        // The image URL is chosen for the screen density and the maxi player image style.
        setImage(track.metaData.apiImage.getUrl(context.resources.displayMetrics.density, ApiImage.Style.MAXI_PLAYER))
    }

    /**
     * Loads the same URL twice, sharp into the artwork and blurred into the background, and each
     * has its own error placeholder.
     */
    private fun setImage(imageUri: String) {
        Picasso.with(context).load(imageUri)
                .error(R.drawable.artist_avatar_placeholder_large)
                .into(image_view_artwork)

        Picasso.with(context).load(imageUri)
                .error(R.drawable.artist_avatar_placeholder)
                .transform(BlurTransformation(context, false))
                .into(image_view_bg)
    }

    /**
     * Uses a start-side drawable so the icon sits before the text in either layout direction; 0
     * means no icon.
     */
    private fun setToolbarIcon(@DrawableRes iconId: Int) {
        text_view_toolbar.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
    }

    override fun setPlaybackInfo(playbackInfo: PlaybackInfo) {
        // While buffering or connecting, a spinner replaces the play/pause button; otherwise the
        // button shows pause while playing and play when not.
        if (playbackInfo.isBuffering || playbackInfo.isConnecting) {
            progress_bar_buffering.visibility = View.VISIBLE
            button_play_pause.visibility = View.GONE
        } else {
            progress_bar_buffering.visibility = View.GONE
            button_play_pause.visibility = View.VISIBLE

            val imageRes = if (playbackInfo.isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play
            button_play_pause.setImageResource(imageRes)
        }
    }

    override fun updatePlaybackProgress(playbackPercent: Double, durationMs: Long, seekingEnabled: Boolean) {
        // The total-time label is reformatted only when the duration changes, so repeated ticks
        // with the same duration skip it.
        if (durationMs != trackDurationMs) {
            trackDurationMs = durationMs
            if (trackDurationMs < 1) trackDurationMs = 0
            text_view_total_time.text = StringUtil.formatMsToString(trackDurationMs)
        }
        // Current time is duration times fraction, with a floor of 0; e.g. 180000 ms at 0.25 gives
        // 45000 ms.
        var currentPlayTimeMs: Long = (trackDurationMs * playbackPercent).toLong()
        if (currentPlayTimeMs < 0) currentPlayTimeMs = 0

        // Compares against the duration as passed, not the clamped one, so a negative duration
        // leaves the current-time label unchanged.
        if (currentPlayTimeMs <= durationMs) {
            text_view_current_time.text = StringUtil.formatMsToString(currentPlayTimeMs)
        }

        if (seekingEnabled) {
            // Both bars work on a 0..1000 scale, so 0.25 becomes 250. Seeking shows the draggable
            // seek bar, and otherwise only the plain progress bar is shown.
            seek_bar.progress = (1000 * playbackPercent).toInt()
            seek_bar.visibility = View.VISIBLE
            progress_bar.visibility = View.INVISIBLE
        } else {
            progress_bar.isIndeterminate = false
            progress_bar.progress = (1000 * playbackPercent).toInt()
            progress_bar.visibility = View.VISIBLE
            seek_bar.visibility = View.INVISIBLE
        }
    }

    override fun setVisible(visible: Boolean) = Unit // ignored by this view

    fun setOnMinimizeClickedListener(onMinimizeClickedListener: OnMinimizeClickedListener) {
        this.onMinimizeClickedListener = onMinimizeClickedListener
    }

    fun setNextButtonEnabled(nextButtonEnabled: Boolean) {
        // The flag is inverted because setDisabledAndGreyedOut takes "disabled"; false greys the
        // button out.
        button_play_next.setDisabledAndGreyedOut(!nextButtonEnabled)
    }

    fun setPreviousButtonEnabled(previousButtonEnabled: Boolean) {
        button_play_prev.setDisabledAndGreyedOut(!previousButtonEnabled)
    }

    override fun onRecommendedPlaybackStarted() {
        // The callback handed to the snack bar marks it as shown through the presenter, which
        // saves that in preferences and sends the close event to analytics.
        root_layout.showSnackBarForRecommendedTracks(
                context,
                context.resources.getString(R.string.continuous_playback_snackbar_text)
        ) { this.presenter.setRecommendedPlaybackSnackBarShown() }
    }

    companion object {

        /**
         * Static, so it is shared by every MaxiPlayerView and outlives any single view; the host
         * sets it, or null, through setFragmentManager.
         */
        private var fragmentManager: FragmentManager? = null

        fun setFragmentManager(fragmentManager: FragmentManager?) {
            MaxiPlayerView.fragmentManager = fragmentManager
        }
    }
}

/**
 * Delay in milliseconds before the title and piece lines start marquee scrolling.
 */
private const val TITLE_SCROLL_DELAY_MS: Long = 2000
