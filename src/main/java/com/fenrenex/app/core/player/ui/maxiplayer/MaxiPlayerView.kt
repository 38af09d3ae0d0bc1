/*
 * Shows track or ad content, playback state and progress in the maxi player, and forwards user
 * actions to a PlayerControlsListener, the MaxiPlayerPresenter or other screens. Construction
 * inflates the layout, injects dependencies and wires every button; attaching binds the presenter
 * and registers the cast route callback, and detaching undoes both. Cast discovery updates a
 * file-level route counter and selected device through MyMediaRouterCallback, while a
 * SyladexButtonController drives the second external-player button through its Listener methods.
 * Track and ad content replace click listeners on the same views, so whichever setContent ran last
 * decides where taps go.
 */
package com.fenrenex.app.core.player.ui.maxiplayer

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.cast.CastDevice
import com.fenrenex.app.common.domain.model.Piece
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.domain.model.Work
import com.fenrenex.app.core.player.ui.model.PlayerContent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.PopupMenu
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouter.RouteInfo
import com.google.android.gms.cast.CastMediaControlIntent
import com.fenrenex.app.R
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.model.PlaybackInfo
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.models.domain.Playlist
import com.fenrenex.app.common.presentation.utils.BlurTransformation
import com.fenrenex.app.util.showSnackBarForRecommendedTracks
import com.fenrenex.app.util.showErrorToast
import di.Injector
import com.fenrenex.app.core.deeplink.DeepLinkHelper
import com.fenrenex.app.core.player.RecommendedPlaybackListener
import com.fenrenex.app.core.player.RecommendedTracksLoader
import com.fenrenex.app.core.player.service.isGoogleCastAvailable
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.core.player.syladex.SyladexDeviceListActivity
import com.fenrenex.app.core.player.ui.PlayerControls
import com.fenrenex.app.core.player.ui.PlayerControls.PlayerControlsListener
import com.fenrenex.app.core.player.ui.model.ContentPage
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import com.fenrenex.app.core.player.ui.settings.PlayerSettingsDialog
import com.fenrenex.app.core.utils.openInWebBrowser
import com.fenrenex.app.core.utils.StringUtil
import com.fenrenex.app.core.utils.share.share
import com.fenrenex.app.core.utils.share.Shareable
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.collection.CollectionCategoryActivity
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistActivity
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistParams
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorActivity
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.app.features.recording.info.RecordingInformationActivity
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert
import com.fenrenex.models.billing.Referrer
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.app.features.work.WorkActivity
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_maxi_player.view.*
import timber.log.Timber

/**
 * Screen name passed with play/pause and track-change clicks to the controls listener.
 */
val ANALYTICS_SCREEN_NAME = "MaxiPlayer"

/**
 * Builds a minimal domain Track from player metadata for the add-to-playlist screen. Recording and
 * piece fields the metadata does not carry are left null, and the caller supplies the duration in
 * milliseconds.
 */
private fun PlayerContent.Track.toShallowUiTrack(duration: Int): Track {
    return Track(
        id = this.metaData.trackId,
        recording = Recording(
            this.metaData.recordingId,
            Work(
                id = this.metaData.workId,
                composerId = this.metaData.composerId,
                composerName = this.metaData.composerName,
                combinedTitle = this.metaData.workAndWorkpartAndPieceTitle
            ),
            this.metaData.interpreters,
            null,
            null,
            null,
            null,
            null
        ),
        piece = Piece(
            "",
            null,
            this.metaData.pieceTitle,
            this.metaData.workAndWorkpartAndPieceTitle
        ),
        duration = duration
    )
}

/**
 * Null or blank text collapses the view through setVisible below; any other text restores its
 * wrapped height.
 */
private fun setTextAndHideIfEmpty(view: TextView, text: String?) {
    view.setText(text)
    view.setVisible(!text.isNullOrBlank())
}

/**
 * Hides by setting the layout height to zero instead of changing visibility, so the view stays in
 * the layout; true restores WRAP_CONTENT. Reassigning layoutParams is what makes the new height
 * take effect.
 */
private fun TextView.setVisible(visible: Boolean) {
    val params = layoutParams
    params.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
    layoutParams = params
}

/**
 * Top-level, so one count is shared by every MaxiPlayerView and every MyMediaRouterCallback; each
 * view's init resets it to zero.
 */
var routeCount = 0

/**
 * Set from the route extras when a cast route is selected and cleared to null when it is
 * unselected; being top-level, it outlives any single view.
 */
var selectedDevice: CastDevice? = null

/**
 * Implements four callback interfaces: PlayerControls for the player, the presenter's View,
 * recommended-playback notices and the Syladex button controller's Listener.
 */
class MaxiPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), PlayerControls, MaxiPlayerPresenter.View,
    RecommendedPlaybackListener, SyladexButtonController.Listener {

    @Inject
    lateinit var presenter: MaxiPlayerPresenter

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    internal lateinit var deepLinkHelper: DeepLinkHelper

    @Inject
    lateinit var syladexButtonController: SyladexButtonController

    @Inject
    lateinit var recommendedTracksLoader: RecommendedTracksLoader

    /**
     * Receives play/pause, track change, seek and ad-click events. It stays null until
     * setPlayerControlsListener runs, and each event is skipped while it is null.
     */
    private var listener: PlayerControlsListener? = null
    /**
     * Last duration reported to updatePlaybackProgress, stored as zero when it is below one. It is
     * also read when the add-to-playlist menu item is tapped.
     */
    private var trackDurationMs: Long = 0
    private var onMinimizeClickedListener: OnMinimizeClickedListener? = null
    private var castAllowed: Boolean = false

    //chromecast
    val mediaRouter: MediaRouter = MediaRouter.getInstance(getContext())
    private lateinit var mediaRouteSelector: MediaRouteSelector
    private lateinit var mediaRouterCallback: MediaRouter.Callback
    private lateinit var mediaRouteButton: MediaRouteButton
    interface OnMinimizeClickedListener {
        fun onMinimizeClicked()
    }

    /**
     * The fragment manager is held statically and shared by all instances; showSettingsDialog does
     * nothing while it is null.
     */
    companion object {
        private var fragmentManager: FragmentManager? = null

        fun setFragmentManager(fragmentManager: FragmentManager?) {
            this.fragmentManager = fragmentManager
        }
    }

    /**
     * Order matters here. The layout must be inflated before the synthetic view properties are
     * read, and injection must finish before updateStreamQualityText reads preferencesManager and
     * before presenter is used.
     */
    init {
        setBackgroundResource(R.color.maxi_player_background)
        inflate(getContext(), R.layout.view_maxi_player, this)
        Injector.component(getContext()).inject(this)

        updateStreamQualityText()
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Seeks only when the finger lifts. Progress is counted in thousandths of the track,
            // so 250 is sent as 0.25, matching the scale that updatePlaybackProgress sets.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onChangeProgress(seekBar.progress / 1000.0)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }
        })
        seek_bar.progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        seek_bar.thumb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        progress_bar.progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        button_settings.setOnClickListener {
            presenter.onSettingsClicked()
        }

        //chromecast
        mediaRouteSelector = MediaRouteSelector.Builder()
            .addControlCategory(
                CastMediaControlIntent.categoryForCast(
                    com.fenrenex.player.systems.cast.CastOptionsProvider().getCastOptions(context).receiverApplicationId
                )
            )
            .build()
        // The selector is built from the cast receiver application id, so the route button and
        // discovery only consider routes for that receiver.
        mediaRouteButton = findViewById(R.id.media_route_button)
        mediaRouteButton.setRouteSelector(mediaRouteSelector)

        mediaRouterCallback = MyMediaRouterCallback(mediaRouteButton, presenter)
        // The shared counter is reset just before this view registers its callback, so the first
        // route found afterwards counts as one and shows the button.
        routeCount = 0

        // Registers with active discovery right away. onAttachedToWindow registers the same
        // callback again, and onDetachedFromWindow removes it.
        mediaRouter.addCallback(
            mediaRouteSelector, mediaRouterCallback,
            MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY
        )

        // When Google Cast is not available, tapping the route button shows an error toast.
        if(!context.isGoogleCastAvailable()) {
            mediaRouteButton.setOnClickListener {
                showErrorToast(getContext(), getContext().getString(R.string.error_connect_to_cast_device))
            }
        }

        // The blocked button takes the route button's place when cast is not allowed; see
        // updateExternalPlayers.
        blocked_media_button.setOnClickListener {
            val fragment = PaidFeatureAlert.FromExternalPlayback()
            // This cast, like the ones in showShareView and onDisplayPaidFeatureAlertForSyladex,
            // requires the view to be hosted in an AppCompatActivity; any other context throws
            // ClassCastException.
            fragment.show(getContext() as AppCompatActivity)
        }

        // Registers this view for recommended-playback notices, which show the snackbar in
        // onRecommendedPlaybackStarted.
        recommendedTracksLoader.setRecommendedPlaybackListener(this@MaxiPlayerView)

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
        // The listener is set before initialize because initialize already reports an appearance
        // through it.
        syladexButtonController.listener = this@MaxiPlayerView
        syladexButtonController.initialize()
    }

    fun clickOnMinimize() {
        onMinimizeClickedListener?.onMinimizeClicked()
    }

    fun clickOnPlayPause() {
        listener?.onClickPlayPause(ANALYTICS_SCREEN_NAME)
    }

    /**
     * The next button sends +1, and any other view, here the previous button, sends -1.
     */
    fun clickOnChangeTrack(v: View) {
        val forward = v.id == R.id.button_play_next
        listener?.onClickChangeTrack(if (forward) 1 else -1, ANALYTICS_SCREEN_NAME)
    }

    override fun setVisible(visible: Boolean) {
    }

    override fun setPlayerControlsListener(listener: PlayerControlsListener) {
        this.listener = listener
    }

    /**
     * Binds the presenter on each attach and adds the route callback again after the removal in
     * onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
        mediaRouter.addCallback(
            mediaRouteSelector, mediaRouterCallback,
            MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY
        )
    }

    /**
     * Unbinding clears the presenter's pending preference request, and the route callback is
     * removed before the superclass detaches.
     */
    override fun onDetachedFromWindow() {
        presenter.unbindView()
        mediaRouter.removeCallback(mediaRouterCallback)
        super.onDetachedFromWindow()
    }

    /**
     * The current quality from preferences is passed so the dialog can show it; the chosen value
     * goes to the presenter's callback.
     */
    override fun showSettingsDialog(onStreamQualitySelected: (StreamQuality) -> Unit) {
        fragmentManager?.let {
            PlayerSettingsDialog.showStreamQualityDialog(
                it, preferencesManager.streamQuality, onStreamQualitySelected
            )
        }
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(getContext(), error.getDisplayMessage(getContext()))
    }

    override fun showShareView(track: Shareable) {
        (getContext() as AppCompatActivity).share(track)
    }

    /**
     * A null argument leaves the favorite button as it is.
     */
    fun updateFavoriteState(trackMetaData: TrackMetaData?) {

        trackMetaData?.let {
            button_favorite.attachFavorite(Favorite(
                it.trackId, FavoriteType.TRACK
            ))
        }
    }

    /**
     * Exactly one of the cast route button and the blocked button is visible, and INVISIBLE keeps
     * both in the layout. MyMediaRouterCallback also sets the route button's visibility, so
     * whichever call runs later wins.
     */
    fun updateExternalPlayers(castAllowed: Boolean, syladexAllowed: Boolean) {
        syladexButtonController.setAllowed(syladexAllowed)
        mediaRouteButton.visibility = if (castAllowed) View.VISIBLE else View.INVISIBLE
        blocked_media_button.visibility = if (castAllowed) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Reads the quality from preferences, so the presenter must save a new value before calling
     * this.
     */
    override fun updateStreamQualityText() {
        button_settings.setText(preferencesManager.streamQuality.getStreamingLabelStringId())
    }

    override fun setContent(content: PlayerContent) {
        when (content) {
            is PlayerContent.Track -> setTrackInfo(content)
            is PlayerContent.Ad -> setAd(content)
        }
    }

    /**
     * Ads reuse the track widgets. The toolbar gets a one-based position (index 0 of 3 passes 1
     * and 3 to the format string), the composer line collapses and the bottom bar is hidden.
     */
    private fun setAd(content: PlayerContent.Ad) {
        text_view_toolbar.text = getContext().getString(
            R.string.ads_title,
            content.currentAdIndex + 1,
            content.totalAdCount
        )
        // Zero clears any radio icon left over from a track.
        setToolbarIcon(0)
        with(text_view_composer) {
            this.setVisible(false)
        }
        setTextAndHideIfEmpty(text_view_work_title, content.ad.title)
        setTextAndHideIfEmpty(text_view_performer, content.ad.subtitle)
        setTextAndHideIfEmpty(text_view_work_part, content.ad.description)

        bottom_bar.visibility = View.INVISIBLE

        // Subscribe and playlist links open in-app screens, and any other result opens the raw ad
        // link in a browser. The ad click is reported to the listener after every branch.
        val openLink: () -> Unit = {
            when (val link = deepLinkHelper.getInnerSupportedLink(content.ad.link)) {
                is DeepLinkHelper.SupportedInnerLink.Subscribe -> {
                    SubscriptionActivity.start(getContext(), Referrer.AdPlayer)
                }
                is DeepLinkHelper.SupportedInnerLink.Playlist -> {
                    OfflinePlaylistActivity.startActivity(getContext(), Playlist.Type.PLAYLIST, link.id, null, "adPlayer")
                }
                else -> {
                    getContext().openInWebBrowser(
                        Uri.parse(content.ad.link)
                    )
                }
            }
            listener?.onAdClicked()
        }
        // These six views are the same ones setTrackInfo wires, so the handlers set here replace
        // the track handlers until the next setContent.
        image_view_artwork.setOnClickListener { openLink() }
        text_view_toolbar.setOnClickListener { openLink() }
        text_view_composer.setOnClickListener { openLink() }
        text_view_work_title.setOnClickListener { openLink() }
        text_view_performer.setOnClickListener { openLink() }
        text_view_work_part.setOnClickListener { openLink() }

        setImage(content.ad.imageUrl)
    }

    /**
     * Wires the track metadata into the shared views, each with its own navigation target, and
     * adds the share, favorite, artwork and overflow actions.
     */
    private fun setTrackInfo(track: PlayerContent.Track) {
        button_share.setOnClickListener {
            presenter.onShareButtonClick(track, track.metaData.playbackStartedFrom)
        }

        // Restarts the delayed selection of the two long title lines for each new track.
        delayTitleScrolling()

        text_view_toolbar.text = track.metaData.maxiPlayerTitle
        setToolbarIcon(if (track.showRadioIcon) R.drawable.ic_radio else 0)
        setTextAndHideIfEmpty(text_view_composer, track.metaData.composerName)
        text_view_composer.setOnClickListener {
            BrowseCategoryActivity.startForArtist(
                getContext(),
                track.metaData.composerId,
                track.metaData.composerName,
                "composers"
            )
        }
        setTextAndHideIfEmpty(text_view_work_title, track.metaData.workTitle)
        text_view_work_title.setOnClickListener {
            WorkActivity.start(
                getContext(),
                track.metaData.workId,
                track.metaData.workTitle,
                track.metaData.composerId,
                track.metaData.composerName
            )
        }
        setTextAndHideIfEmpty(text_view_performer, track.metaData.interpreters)
        text_view_performer.setOnClickListener {
            RecordingInformationActivity.start(getContext(), track.metaData.recordingId)
        }
        setTextAndHideIfEmpty(text_view_work_part, track.metaData.pieceTitle)
        text_view_work_part.setOnClickListener {
            RecordingActivity.start(getContext(), track.metaData.composerId, track.metaData.recordingId, "maxi player")
        }

        // The favorite is attached only when the button is enabled; otherwise the button is just
        // made invisible.
        if (track.enableAddToFavoritesButton)
            button_favorite.attachFavorite(Favorite(track.metaData.trackId, FavoriteType.TRACK))

        with(button_favorite) { visibility = if (track.enableAddToFavoritesButton) View.VISIBLE else View.INVISIBLE }

        bottom_bar.visibility = View.VISIBLE

        // Picks the destination screen by the page playback started from. MIX, PLAYLIST,
        // PLAYLIST_RADIO, ALBUM, ALBUM_RADIO and PERSONAL_PLAYLIST need a non-null playlistId,
        // since !! throws otherwise.
        val openContentPage: () -> Unit = {
            when (track.metaData.playbackStartedFrom) {
                ContentPage.MIX -> OfflinePlaylistActivity.startActivity(
                    getContext(),
                    Playlist.Type.MIX,
                    track.metaData.playlistId!!,
                    previousContext = "maxi player"
                )

                ContentPage.PLAYLIST,
                ContentPage.PLAYLIST_RADIO -> OfflinePlaylistActivity.startActivity(
                    getContext(),
                    Playlist.Type.PLAYLIST,
                    track.metaData.playlistId!!,
                    previousContext = "maxi player"
                )

                ContentPage.ALBUM,
                ContentPage.ALBUM_RADIO -> OfflinePlaylistActivity.startActivity(
                    getContext(),
                    Playlist.Type.ALBUM,
                    track.metaData.playlistId!!,
                    previousContext = "maxi player"
                )

                ContentPage.RECORDING -> RecordingActivity.start(
                    getContext(),
                    track.metaData.composerId, track.metaData.recordingId, "maxi player"
                )

                // Uses playlistId when it is present and falls back to recordingId.
                ContentPage.RECORDING_RADIO -> RecordingActivity.start(
                    getContext(),
                    track.metaData.composerId,
                    track.metaData.playlistId ?: track.metaData.recordingId, "maxi player"
                )

                ContentPage.RECOMMENDED_TRACKS -> RecordingActivity.start(
                    getContext(),
                    track.metaData.composerId, track.metaData.recordingId, "maxi player"
                )

                ContentPage.COLLECTION_RECORDINGS -> CollectionCategoryActivity.start(
                    getContext(),
                    FavoriteType.RECORDING
                )

                ContentPage.COLLECTION_TRACKS -> CollectionCategoryActivity.start(
                    getContext(),
                    FavoriteType.TRACK
                )

                ContentPage.COLLECTION_ALBUMS -> CollectionCategoryActivity.start(
                    getContext(),
                    FavoriteType.ALBUM
                )

                ContentPage.COLLECTION_PLAYLISTS -> CollectionCategoryActivity.start(
                    getContext(),
                    FavoriteType.PLAYLIST
                )

                // Opens the moods tab and also minimizes the player.
                ContentPage.MOOD -> {
                    MainActivity.launchForTab(getContext(), MainActivity.Tab.MOODS)
                    onMinimizeClickedListener?.onMinimizeClicked()
                }
                ContentPage.PERSONAL_PLAYLIST -> TelraTorActivity.start(getContext(), track.metaData.playlistId!!)
                else -> RecordingActivity.start(
                    getContext(),
                    track.metaData.composerId, track.metaData.recordingId, "maxi player"
                )
            }
        }

        image_view_artwork.setOnClickListener {
            openContentPage()
        }
        text_view_toolbar.setOnClickListener { openContentPage() }

        // The artwork URL is chosen for the screen density in the maxi-player style.
        val imageUri = track.metaData.apiImage.getUrl(
            getContext().getResources().getDisplayMetrics().density,
            ApiImage.Style.MAXI_PLAYER
        )
        setImage(imageUri)

        // A new popup is built on each setTrackInfo call, so its handler captures the current
        // track.
        val menu = PopupMenu(getContext(), overflowMenu)
        menu.inflate(R.menu.activity_recording)
        // Any item opens add-to-playlist for this track. trackDurationMs is read at tap time, so
        // it holds the latest reported duration, truncated to Int. Returning false reports the
        // click as not consumed.
        menu.setOnMenuItemClickListener {
            AddToPlaylistActivity.start(
                getContext(), AddToPlaylistParams(
                    listOf(
                        track.toShallowUiTrack(trackDurationMs.toInt())
                    ),
                    track.metaData.playbackContextAnalyticsData.type,
                    track.metaData.playbackContextAnalyticsData, track.metaData.playbackContextAnalyticsData.id
                )
            )
            false
        }
        overflowMenu.setOnClickListener {
            menu.show()
        }
    }

    /**
     * Loads the same URL twice: sharp into the artwork and blurred into the background, each with
     * its own placeholder if loading fails.
     */
    private fun setImage(imageUri: String) {
        Picasso.with(getContext())
            .load(imageUri)
            .error(R.drawable.artist_avatar_placeholder_large)
            .into(image_view_artwork)

        Picasso.with(getContext())
            .load(imageUri)
            .error(R.drawable.artist_avatar_placeholder)
            .transform(BlurTransformation(getContext(), false))
            .into(image_view_bg)
    }

    private fun setToolbarIcon(iconId: Int) {
        text_view_toolbar.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
    }

    /**
     * Buffering or connecting replaces the button with a spinner. Otherwise the icon shows the
     * next action: pause while playing and play while stopped.
     */
    override fun setPlaybackInfo(playbackInfo: PlaybackInfo) {
        if (playbackInfo.isBuffering || playbackInfo.isConnecting) {
            progress_bar_buffering.visibility = View.VISIBLE
            button_play_pause.visibility = View.GONE
        } else {
            progress_bar_buffering.visibility = View.GONE
            button_play_pause.visibility = View.VISIBLE
            button_play_pause.setImageResource(
                if (playbackInfo.isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play
            )
        }
    }

    /**
     * playbackPercent is a fraction of the track. Durations below one millisecond are stored as
     * zero, and the total-time label changes only when the duration does.
     */
    override fun updatePlaybackProgress(
        playbackPercent: Double,
        durationMs: Long,
        seekingEnabled: Boolean
    ) {
        if (durationMs != trackDurationMs) {
            trackDurationMs = durationMs
            if (trackDurationMs < 1) trackDurationMs = 0
            text_view_total_time.text = StringUtil.formatMsToString(trackDurationMs)
        }
        // The position is duration times fraction, with negative results clamped to zero; for
        // example, 200000 ms at 0.25 gives 50000 ms.
        val positionMs = (trackDurationMs * playbackPercent).toLong().takeIf { it >= 0 } ?: 0L
        // The current-time label keeps its old text when the computed position is beyond the
        // reported duration.
        if (positionMs <= durationMs) {
            text_view_current_time.text = StringUtil.formatMsToString(positionMs)
        }
        if (seekingEnabled) {
            // Scaled by 1000 to match the seek listener, so 0.25 becomes 250. When seeking is off,
            // the non-interactive progress bar shows the same value instead.
            seek_bar.progress = (playbackPercent * 1000).toInt()
            seek_bar.visibility = View.VISIBLE
            progress_bar.visibility = View.INVISIBLE
        } else {
            progress_bar.isIndeterminate = false
            progress_bar.progress = (playbackPercent * 1000).toInt()
            progress_bar.visibility = View.VISIBLE
            seek_bar.visibility = View.INVISIBLE
        }
    }

    fun setOnMinimizeClickedListener(onMinimizeClickedListener: OnMinimizeClickedListener) {
        this.onMinimizeClickedListener = onMinimizeClickedListener
    }

    fun setNextButtonEnabled(nextButtonEnabled: Boolean) {
        button_play_next.setDisabledAndGreyedOut(!nextButtonEnabled)
    }

    fun setPreviousButtonEnabled(previousButtonEnabled: Boolean) {
        button_play_prev.setDisabledAndGreyedOut(!previousButtonEnabled)
    }

    fun showOverflowMenu() {
        overflowMenu.visibility = View.VISIBLE
    }

    fun hideOverflowMenu() {
        overflowMenu.visibility = View.GONE
    }

    /**
     * The lambda hands the snackbar's completion to the presenter, which stores that the snackbar
     * was shown and logs it as closed.
     */
    override fun onRecommendedPlaybackStarted() {
        showSnackBarForRecommendedTracks(
            root_layout, getContext(),
            getContext().resources.getString(R.string.continuous_playback_snackbar_text)
        ) {
            presenter.setRecommendedPlaybackSnackBarShown()
        }
    }

    /**
     * Deselects both lines at once and reselects each one after 2000 ms, so anything driven by
     * their selection starts two seconds after new content arrives.
     */
    fun delayTitleScrolling() {
        text_view_work_title.isSelected = false
        text_view_work_part.isSelected = false
        text_view_work_title.postDelayed({ text_view_work_title.isSelected = true }, 2_000)
        text_view_work_part.postDelayed({ text_view_work_part.isSelected = true }, 2_000)
    }

    //chromecast
    /**
     * Listener for MediaRouterCallback to find cast capable devices
     */
    class MyMediaRouterCallback(private val mediaRouteButton : MediaRouteButton,
                                private val presenter: MaxiPlayerPresenter) : MediaRouter.Callback() {

        /**
         * Only the change from zero to one route logs the found event and shows the button;
         * further routes just raise the count.
         */
        override fun onRouteAdded(router: MediaRouter, routeInfo: RouteInfo) {
            Timber.d("onRouteAdded")
            ++routeCount
            if(routeCount == 1) {
                presenter.trackFoundChromecastDevice()
                mediaRouteButton.visibility = View.VISIBLE
            }
        }

        /**
         * The button is hidden with GONE only when the count falls back to zero.
         */
        override fun onRouteRemoved(router: MediaRouter, routeInfo: RouteInfo) {
            Timber.d("onRouteRemoved")
            --routeCount
            if(routeCount == 0) {
                mediaRouteButton.visibility = View.GONE
            }
        }

        /**
         * Stores the CastDevice of the selected route.
         */
        override fun onRouteSelected(router: MediaRouter, info: RouteInfo) {
            Timber.d("onRouteSelected")

            selectedDevice = CastDevice.getFromBundle(info.extras)
        }

        /**
         * Clears the stored CastDevice when the route is unselected.
         */
        override fun onRouteUnselected(router: MediaRouter, info: RouteInfo) {
            Timber.d("onRouteUnselected: info=$info")
            selectedDevice = null
        }
    }

    /**
     * Connected tints the icon white, available devices tint it grey, and no devices hides it.
     */
    override fun onSyladexButtonAppearanceChanged(appearance: SyladexButtonController.Appearance) {
        when(appearance) {
            SyladexButtonController.Appearance.connected -> {
                with(syladex) {
                    colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN
                    )
                    visibility = View.VISIBLE
                }
            }
            SyladexButtonController.Appearance.devicesAvailable -> {
                with(syladex) {
                    colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.maxi_player_grey), PorterDuff.Mode.SRC_IN
                    )
                    visibility = View.VISIBLE
                }
            }
            SyladexButtonController.Appearance.noDevicesFound -> {
                syladex.visibility = View.GONE
            }
        }
    }

    override fun onLaunchSyladexDeviceList() {
        val intent = Intent(context, SyladexDeviceListActivity::class.java)
        context.startActivity(intent)
    }

    override fun onDisplayPaidFeatureAlertForSyladex() {
        val fragment = PaidFeatureAlert.FromExternalPlayback()
        fragment.show(getContext() as AppCompatActivity)
    }
}
