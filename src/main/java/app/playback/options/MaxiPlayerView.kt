/*
 * Shows the full-screen player for the current playback item, either a track or an ad, and passes
 * user taps to a TrackOptionsPresenter, a PlayerControlsListener and an OnMinimizeClickedListener.
 * Dependencies are injected when the view is constructed, but the layout is inflated and bound
 * only in a posted initViews call, so most methods need that call to have run before they touch
 * binding. initViews also registers a MediaRouter callback: its nested MediaRouterCallback keeps a
 * route count in PlayerUtils and shows or hides the cast button from it. The presenter is attached
 * when the view joins a window and disposed, together with the media router callback, when it
 * leaves. Portrait, landscape and compact arrangements are applied in code by changing the
 * visibility, margins and sizes of the bound views.
 */
package app.playback.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastMediaControlIntent
import com.fenrenex.app.core.utils.share.Shareable
import com.fenrenex.app.core.utils.share.share
import com.fenrenex.core.shared.MaxiPlayerViewUtils
import com.fenrenex.core.shared.accessibility.setAccessibilityRoleDescription
import com.fenrenex.core.shared.deeplinks.GetInnerLinkUseCase
import com.fenrenex.core.shared.deeplinks.SupportedInnerLink
import com.fenrenex.core.shared.openInWebBrowser
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.shared.snackbar.showSnackBarForRecommendedTracks
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.core.util.WindowUtil
import com.fenrenex.app.common.presentation.utils.convertDpToPx
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.billing.Referrer
import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.network.errors.RetrofitException
import views.ViewEntryPointProvider
import com.fenrenex.player.systems.syladex.deviceList.SyladexDeviceListActivity
import com.fenrenex.player.ui.PlayerControls
import app.common.BlurTransformation
import app.common.DisplayUtils
import app.device.AnalyticsTracker
import app.factory.isCastAvailable
import links.Navigator
import app.playback.PlaybackInfo
import app.playback.PlaybackItem
import app.playback.PlaybackItem.AdItem
import app.playback.PlaybackItem.TrackItem
import app.playback.TrackMetadata
import app.playback.views.ViewUtils
import app.playback2.ColorIds
import app.playback2.DimenIds2
import app.playback2.DrawableIds
import app.playback2.LayoutIds
import app.playback2.StringIds2
import app.player2.PlaybackPreferences
import app.player2.RecommendedTracksLoader
import app.player2.ResetListener
import app.premium.dialogs.StreamQualityDialogFragment
import credentials.EnvironmentSettings
import javax.inject.Inject
import timber.log.Timber
import ui.binding.MaxiPlayerBinding

/**
 * Implements the player controls, track options, reset and device discovery views at once, so the
 * presenter, the recommended-tracks loader and the discovery controller all call back into this
 * single instance.
 */
class MaxiPlayerView
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr),
        PlayerControls,
        TrackOptionsPresenter.TrackOptionsView,
        ResetListener,
        SyladexDiscoveryController.SyladexDiscoveryView {

        // Constructor for code that creates the view without XML attributes; it delegates with
        // null attributes and default style 0.
        constructor(context: Context) : this(context, null, 0)

        @Inject lateinit var preferencesManager: PlaybackPreferences

        @Inject lateinit var presenter: TrackOptionsPresenter

        @Inject lateinit var syladexButtonController: SyladexDiscoveryController

        @Inject lateinit var recommendedTracksLoader: RecommendedTracksLoader

        @Inject
        internal lateinit var getInnerLinkUseCase: GetInnerLinkUseCase

        @Inject
        internal lateinit var apiKeysProvider: EnvironmentSettings

        @Inject
        internal lateinit var appNavigator: Navigator

        @Inject
        internal lateinit var analyticsTracker: AnalyticsTracker

        @Inject
        internal lateinit var buildConfigProvider: BuildConfigProvider

        // Obtained from the construction context; initViews adds mediaRouterCallback to it and
        // onDetachedFromWindow removes it.
        private val mediaRouter = MediaRouter.getInstance(context)
        private lateinit var mediaRouteSelector: MediaRouteSelector
        // Stays null until initViews runs, so onDetachedFromWindow skips removal when the view
        // leaves the window before the posted setup has run.
        private var mediaRouterCallback: MediaRouter.Callback? = null
        private lateinit var mediaRouteButton: MediaRouteButton

        private var playerControlsListener: PlayerControls.PlayerControlsListener? = null

        private var onMinimizeClickedListener: OnMinimizeClickedListener? = null

        // Holds the last duration passed to setProgress, clamped to 0 when below 1, and lets
        // setProgress reformat durationText only when the duration changes.
        private var lastPositionMs: Long = 0

        // Becomes true only after the posted initViews finishes; onConfigurationChanged checks it
        // because binding is unset until then.
        private var layoutInflated = false
        private lateinit var binding: MaxiPlayerBinding

        // The application context must implement ViewEntryPointProvider, or this cast throws.
        // Injection runs here so every @Inject field is set before the posted initViews uses them.
        init {
            (getContext().applicationContext as ViewEntryPointProvider).viewEntryPoint(getContext()).inject(this)
            // Posting defers inflation and binding to the message queue, so binding and
            // mediaRouteButton are uninitialized lateinit values until then, and reading them
            // throws.
            post {
                initViews(context)
                // Set after initViews returns, so a configuration change during setup is ignored
                // rather than reaching an unbound layout.
                layoutInflated = true
            }
        }

        // Shows the portrait artwork pair and hides the landscape pair and both spacers. It sets
        // bottom margins of 32, 0 and 4 dp on the track info, the controls and the seek bar.
        private fun applyPortraitLayout() {
            ViewUtils.show(binding.imageViewArtworkBlurredPortrait)
            ViewUtils.hide(binding.imageViewArtworkBlurredLandscape)
            ViewUtils.show(binding.imageViewArtworkPortrait)
            ViewUtils.hide(binding.imageViewArtworkLandscape)
            ViewUtils.hide(binding.spacer1)
            ViewUtils.hide(binding.spacer2)
            setBottomMarginDp(binding.wrapperTrackInfo, ViewUtils.dp(32))
            setBottomMarginDp(binding.controlsLayout, ViewUtils.dp(0))
            setBottomMarginDp(binding.seekBar, ViewUtils.dp(4))
            setViewSizeDp(binding.buttonContainerPlayPause, ViewUtils.dp(80), ViewUtils.dp(80))
            binding.textViewPerformer.maxLines = 4
            binding.textViewPerformer.gravity = Gravity.CENTER
        }

        // Mirrors applyPortraitLayout: it shows the landscape artwork and the spacers and uses
        // bottom margins of 36, 16 and 30 dp. The play/pause container is 80 by 80 dp in both
        // layouts.
        private fun applyLandscapeLayout() {
            ViewUtils.hide(binding.imageViewArtworkBlurredPortrait)
            ViewUtils.show(binding.imageViewArtworkBlurredLandscape)
            ViewUtils.hide(binding.imageViewArtworkPortrait)
            ViewUtils.show(binding.imageViewArtworkLandscape)
            ViewUtils.show(binding.spacer1)
            ViewUtils.show(binding.spacer2)
            setBottomMarginDp(binding.wrapperTrackInfo, ViewUtils.dp(36))
            setBottomMarginDp(binding.controlsLayout, ViewUtils.dp(16))
            setBottomMarginDp(binding.seekBar, ViewUtils.dp(30))
            setViewSizeDp(binding.buttonContainerPlayPause, ViewUtils.dp(80), ViewUtils.dp(80))
            binding.textViewPerformer.maxLines = 4
            binding.textViewPerformer.gravity = Gravity.CENTER
        }

        private fun applyOrientationLayout(orientation: Int) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                applyLandscapeLayout()
                if (isShortPortrait()) {
                    showSingleLineTitle()
                }
            } else {
                applyPortraitLayout()
                if (isShortLandscape()) {
                    applyCompactLayout()
                }
            }
        }

        // Shrinks spacing and sizes for short screens. The track info margin drops to 4 dp, the
        // blurred landscape artwork to 80 dp, the sharp one to 64 dp and the play/pause container
        // to 64 dp, and the performer text is then limited to one line.
        private fun applyCompactLayout() {
            setBottomMarginDp(binding.wrapperTrackInfo, ViewUtils.dp(4))
            setViewSizeDp(binding.imageViewArtworkBlurredLandscape, ViewUtils.dp(80), ViewUtils.dp(80))
            setViewSizeDp(binding.imageViewArtworkLandscape, ViewUtils.dp(64), ViewUtils.dp(64))

            setViewSizeDp(binding.buttonContainerPlayPause, ViewUtils.dp(64), ViewUtils.dp(64))

            showSingleLineTitle()
        }

        private fun showSleepTimerIcon() {
            updateStatusBarPadding(true)
        }

        private fun hideSleepTimerIcon() {
            updateStatusBarPadding(false)
        }

        // Reads the system bar insets of the root layout and reapplies them as padding. The top
        // inset is used only when visible is true, and the bottom inset is always kept. If the
        // root reports no insets, nothing changes.
        private fun updateStatusBarPadding(visible: Boolean) {
            val insets =
                ViewCompat.getRootWindowInsets(binding.rootLayout)
                    ?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: return
            // The padding is set in a posted runnable, so it lands after the current pass, using
            // the insets captured at the moment of the call.
            post {
                binding.rootLayout.setPadding(0, if (visible) insets.top else 0, 0, insets.bottom)
            }
        }

        // The view's context must be an Activity, or this cast throws.
        private fun openPlayerSettings() {
            appNavigator.openSettings(context as Activity)
        }

        // Converts both Dp values through convertDpToPx and reassigns layoutParams so the new size
        // takes effect. The cast requires the view's layout params to be
        // ConstraintLayout.LayoutParams.
        private fun setViewSizeDp(
            view: View,
            width: Dp,
            height: Dp,
        ) {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.width = view.context.convertDpToPx(width.value).toInt()
            params.height = view.context.convertDpToPx(height.value).toInt()
            view.layoutParams = params
        }

        // Keeps the left, top and right margins as they are and replaces only the bottom margin
        // with the converted Dp value.
        private fun setBottomMarginDp(
            view: View,
            margin: Dp,
        ) {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, view.context.convertDpToPx(margin.value).toInt())
            view.layoutParams = params
        }

        // The view with id LayoutIds.buttonPlayNext reports 1; every other caller, including buttonPlayPrev,
        // reports -1.
        private fun notifyControlClick(view: View) {
            playerControlsListener?.onActionSelected(
                if (view.id == LayoutIds.buttonPlayNext) 1 else -1,
                "MaxiPlayer",
            )
        }

        // Wired to the play/pause container. It reports onDeviceSelected with the "MaxiPlayer"
        // source, not a play or pause action.
        private fun notifyCollapseRequested() {
            playerControlsListener?.onDeviceSelected("MaxiPlayer")
        }

        // Requires an AppCompatActivity context; used by the shuffle button and by
        // showNoDevicesFound.
        private fun openActivityForResult() {
            appNavigator.attachFragment(context as AppCompatActivity)
        }

        // Requests the image for the maxi player style, passing the screen density so ApiImage can
        // build a URL sized for it.
        private fun getArtworkUrl(trackItem: TrackItem): String {
            return trackItem.metaData.apiImage.getUrl(context.resources.displayMetrics.density, ApiImage.Style.MAXI_PLAYER)
        }

        private fun TrackItem.buildFavorite(): Favorite {
            return Favorite(metaData.trackId, FavoriteType.TRACK)
        }

        // INVISIBLE rather than GONE keeps the button's space, so the action row does not shift
        // between tracks that allow favorites and tracks that don't.
        private fun TrackItem.getFavoriteVisibility(): Int {
            return if (enableAddToFavoritesButton) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        // Resource id 0 clears the compound drawable, so tracks without the radio flag show no
        // icon.
        private fun TrackItem.getToolbarIconRes(): Int {
            return if (showRadioIcon) DrawableIds.icRadio else 0
        }

        private fun isLandscape(): Boolean {
            return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        // True only in landscape with a screen height under 430 dp, e.g. a screen 411 dp tall.
        private fun isShortLandscape(): Boolean {
            val screenDimensionsInDipss = WindowUtil.screenDimensionsInDp

            return isLandscape() &&
                screenDimensionsInDipss.heightDp < 430
        }

        // True only in portrait with a screen width under 360 dp, e.g. a screen 320 dp wide.
        private fun isShortPortrait(): Boolean {
            val screenDimensionsInDp = WindowUtil.screenDimensionsInDp

            return isPortrait() &&
                screenDimensionsInDp.widthDp < 360
        }

        private fun isPortrait(): Boolean {
            return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }

        // Undoes the four-line, centered performer text set by the portrait and landscape layouts.
        private fun showSingleLineTitle() {
            binding.textViewPerformer.maxLines = 1
            binding.textViewPerformer.gravity = Gravity.START
        }

        // Loads into the sharp landscape artwork view; setImage relies on this to fill all four
        // image views.
        private fun loadArtworkGlide(url: String): Target<Drawable> {
            return Glide.with(context)
                .load(url)
                .placeholder(DrawableIds.artworkPlaceholder)
                .into(binding.imageViewArtworkLandscape)
        }

        // Loads into the sharp portrait artwork view.
        private fun loadArtworkLandscape(url: String): Target<Drawable> {
            return Glide.with(context)
                .load(url)
                .placeholder(DrawableIds.artworkPlaceholder)
                .into(binding.imageViewArtworkPortrait)
        }

        // The blurred variants use a separate blurred placeholder and apply BlurTransformation
        // before display.
        private fun loadArtworkBlurredLandscape(url: String): Target<Drawable> {
            return Glide.with(context)
                .load(url)
                .placeholder(DrawableIds.artworkPlaceholderBlurred)
                .transform(BlurTransformation(context, false))
                .into(binding.imageViewArtworkBlurredLandscape)
        }

        private fun loadArtworkBlurredPortrait(url: String): Target<Drawable> {
            return Glide.with(context)
                .load(url)
                .placeholder(DrawableIds.artworkPlaceholderBlurred)
                .transform(BlurTransformation(context, false))
                .into(binding.imageViewArtworkBlurredPortrait)
        }

        // Shows ad text in the track fields, hides the track actions row and points the artwork
        // and text taps at the ad link. setTrackInfo replaces all seven listeners set here and
        // makes the actions row visible again.
        private fun setAd(adItem: AdItem) {
            // The index is zero-based, so currentAdIndex 0 with totalAdCount 3 formats the string
            // with 1 and 3.
            binding.elapsedText.text =
                context.getString(
                    StringIds2.adPosition,
                    adItem.currentAdIndex + 1,
                    adItem.totalAdCount,
                )

            setToolbarIcon(0)
            PlayerUtils.setHidden(binding.textViewComposer, false)
            PlayerUtils.setTextOrHide(binding.textViewWorkTitle, adItem.ad.title)
            PlayerUtils.setTextOrHide(binding.textViewPerformer, adItem.ad.subtitle)
            PlayerUtils.setTextOrHide(binding.textViewWorkPart, adItem.ad.description)

            binding.trackActionsLayout.visibility = View.INVISIBLE

            // Resolves the ad link through getInnerLinkUseCase. A subscribe link opens the
            // subscription page, a playlist link opens that playlist, and anything else opens in
            // the browser. In each case a play/pause click is then sent to the listener.
            val openAdUrl: () -> Unit = {
                when (val link = getInnerLinkUseCase.run(adItem.ad.link)) {
                    is SupportedInnerLink.Subscribe -> appNavigator.openSubscriptionPage(context, Referrer.AdPlayer)
                    is SupportedInnerLink.Playlist -> appNavigator.openPlaylistPage(context, Playlist.Type.PLAYLIST, link.id, null, "adPlayer", false)
                    else -> context.openInWebBrowser(Uri.parse(adItem.ad.link), buildConfigProvider.get(), analyticsTracker)
                }
                playerControlsListener?.onPlayPauseClicked()
            }
            // All seven views share the one openAdUrl lambda.
            binding.imageViewArtworkPortrait.setOnClickListener { openAdUrl() }
            binding.imageViewArtworkLandscape.setOnClickListener { openAdUrl() }
            binding.elapsedText.setOnClickListener { openAdUrl() }
            binding.textViewComposer.setOnClickListener { openAdUrl() }
            binding.textViewWorkTitle.setOnClickListener { openAdUrl() }
            binding.textViewPerformer.setOnClickListener { openAdUrl() }
            binding.textViewWorkPart.setOnClickListener { openAdUrl() }

            setImage(adItem.ad.imageUrl)
        }

        // Sends the same URL to all four artwork views, sharp and blurred for both orientations,
        // so an orientation switch only changes which views are shown.
        private fun setImage(url: String) {
            loadArtworkLandscape(url)
            loadArtworkGlide(url)
            loadArtworkBlurredPortrait(url)
            loadArtworkBlurredLandscape(url)
        }

        private fun setToolbarIcon(
            @DrawableRes resourceId: Int,
        ) {
            binding.elapsedText.setCompoundDrawablesRelativeWithIntrinsicBounds(resourceId, 0, 0, 0)
        }

        // Rebinds each listener it sets to the given item, so taps act on the last item passed to
        // setContent and not on one captured by an older lambda.
        private fun setTrackInfo(trackItem: TrackItem) {
            // Restarts the delayed selection toggle on the title and part texts for the new track.
            resetSelectionState()

            binding.elapsedText.text = trackItem.metaData.maxiPlayerTitle
            binding.elapsedText.setOnClickListener {
                presenter.onTrackMoreClicked(trackItem, context)
            }

            setToolbarIcon(trackItem.getToolbarIconRes())

            binding.buttonAddToPlaylist.setOnClickListener {
                presenter.addToQueue(trackItem)
            }

            binding.moreButton.setOnClickListener {
                presenter.shareTrack(trackItem)
            }

            // setFavorite runs only for tracks that allow favorites; other tracks leave the
            // button's previous favorite in place but hide it. The presenter listener is set in
            // both cases.
            binding.favoriteButton.apply {
                if (trackItem.enableAddToFavoritesButton) {
                    setFavorite(trackItem.buildFavorite())
                }
                visibility = trackItem.getFavoriteVisibility()
                setFavoriteStateChangeListener(this@MaxiPlayerView.presenter)
            }

            PlayerUtils.setTextOrHide(binding.textViewComposer, trackItem.metaData.composerName)
            PlayerUtils.setTextOrHide(binding.textViewWorkTitle, trackItem.metaData.workTitle)
            PlayerUtils.setTextOrHide(binding.textViewPerformer, trackItem.metaData.interpreters)
            PlayerUtils.setTextOrHide(binding.textViewWorkPart, trackItem.metaData.pieceTitle)

            binding.textViewComposer.setOnClickListener { presenter.openProfile(trackItem) }
            binding.textViewWorkTitle.setOnClickListener { presenter.onWorkClicked(trackItem) }
            binding.textViewPerformer.setOnClickListener { presenter.openRecordingInformation(trackItem) }
            binding.textViewWorkPart.setOnClickListener { presenter.onRecordingClicked(trackItem) }
            binding.imageViewArtworkPortrait.setOnClickListener { presenter.onTrackClicked(trackItem, context) }
            binding.imageViewArtworkLandscape.setOnClickListener { presenter.onTrackClicked(trackItem, context) }
            // The artwork URL is built for the current density and then handed to all four image
            // views.
            setImage(getArtworkUrl(trackItem))

            binding.trackActionsLayout.visibility = View.VISIBLE
        }

        // Runs once, after injection. It inflates the layout into this view, binds it and wires
        // the buttons. It then registers the media router callback and starts the discovery
        // controller, and finally applies the orientation layout and the sleep timer state.
        private fun initViews(context: Context) {
            @Suppress("LeakingThis")
            setBackgroundResource(ColorIds.playerBackground)
            // Inflates with this view as the parent and attaches the children, so
            // MaxiPlayerBinding.bind(this) can find them on the next line.
            inflate(context, DimenIds2.maxiPlayer, this)
            binding = MaxiPlayerBinding.bind(this)
            onStreamQualityChanged()

            binding.seekBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean,
                    ) {
                        // NO OP
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        // NO OP
                    }

                    // A seek is reported only when the finger lifts. The seek bar progress is
                    // divided by 1000, so a progress of 250 is sent as 0.25.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        // Without a listener the drag is ignored.
                        val listener = playerControlsListener ?: return
                        val seconds = seekBar.progress / 1000.0
                        listener.onSeekRequested(seconds)
                    }
                },
            )

            // Tints the progress track, thumb and loading bar white in SRC_IN mode, so each keeps
            // its shape and alpha but takes the white color.
            binding.seekBar.progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            binding.seekBar.thumb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            binding.loadingProgress.progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            binding.shareButton.setOnClickListener { presenter.showQualityPicker() }

            // The selector uses the cast category built from apiKeysProvider.secretKey, so only
            // routes matching that category appear in the button's chooser.
            @Suppress("LeakingThis")
            mediaRouteSelector =
                MediaRouteSelector.Builder()
                    .addControlCategory(CastMediaControlIntent.categoryForCast(apiKeysProvider.secretKey))
                    .build()
            @Suppress("LeakingThis")
            mediaRouteButton = findViewById(LayoutIds.mediaRouteButton)
            @Suppress("LeakingThis")
            mediaRouteButton.routeSelector = mediaRouteSelector
            @Suppress("LeakingThis")
            mediaRouterCallback = MediaRouterCallback(mediaRouteButton, presenter)
            // The callback is added after the button is set up, because the callback changes the
            // button's visibility as routes are added and removed.
            @Suppress("LeakingThis")
            mediaRouter.addCallback(mediaRouteSelector, mediaRouterCallback!!, 4)

            // When cast is unavailable, tapping the button shows an error snackbar instead of its
            // route chooser.
            if (!context.isCastAvailable()) {
                // Cast is not supported on this device, fire an error message.
                mediaRouteButton.setOnClickListener {
                    val error = context.getString(StringIds2.castNotSupported)
                    SnackbarCoordinator.displaySnackBar(SnackbarType.Error, error)
                }
            }

            binding.shuffleButton.setOnClickListener {
                openActivityForResult()
            }

            // Registers this view so onReset can show the recommended tracks snackbar.
            recommendedTracksLoader.setResetListener(this)

            binding.lyricsButton.setOnClickListener { syladexButtonController.notifyView() }
            binding.previousButton.setOnClickListener { closeMoodScreen() }
            binding.buttonContainerPlayPause.setOnClickListener { notifyCollapseRequested() }
            binding.buttonContainerPlayPause.setAccessibilityRoleDescription(context.getString(StringIds2.playerPlayPauseRole))
            binding.buttonPlayNext.setOnClickListener { button -> notifyControlClick(button) }
            binding.buttonPlayPrev.setOnClickListener { button -> notifyControlClick(button) }
            binding.closeButton.setOnClickListener { openPlayerSettings() }

            // The controller gets the view before start, so state reported during start can reach
            // showConnectionState.
            syladexButtonController.setView(this)
            syladexButtonController.start()
            // Both time labels use the same pixel size from MaxiPlayerViewUtils, set in
            // COMPLEX_UNIT_PX so no further scaling applies.
            binding.artistText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MaxiPlayerViewUtils.getMaxiPlayerTimeTextSizePx(context))
            binding.durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MaxiPlayerViewUtils.getMaxiPlayerTimeTextSizePx(context))

            applyOrientationLayout(resources.configuration.orientation)
            showSleepTimerIcon()
            // The initial state comes from the presenter; binding is set by now, so
            // setSleepTimerButtonState does not return early.
            setSleepTimerButtonState(presenter.initialSleepTimerState)
        }

        // A null item leaves the current content on screen.
        override fun setContent(playbackItem: PlaybackItem?) {
            when (playbackItem) {
                is TrackItem -> setTrackInfo(playbackItem)
                is AdItem -> setAd(playbackItem)
                null -> {}
            }
        }

        fun setNextButtonEnabled(enabled: Boolean) {
            ViewUtils.setDisabled(binding.buttonPlayNext, !enabled)
        }

        fun setOnMinimizeClickedListener(onMinimizeClickedListener: OnMinimizeClickedListener) {
            this.onMinimizeClickedListener = onMinimizeClickedListener
        }

        // Buffering and connecting share one state: the spinner replaces repeatButton, which
        // carries the play/pause icon, and the content description says buffering. Otherwise the
        // icon and the description follow isPlaying.
        override fun setPlaybackInfo(playbackInfo: PlaybackInfo) {
            if (playbackInfo.isBuffering || playbackInfo.isConnecting) {
                binding.bufferingProgress.visibility = View.VISIBLE
                binding.repeatButton.visibility = View.GONE
                binding.buttonContainerPlayPause.contentDescription = context.getString(StringIds2.playerBufferingDescription)
            } else {
                binding.bufferingProgress.visibility = View.GONE
                binding.repeatButton.visibility = View.VISIBLE
                binding.repeatButton.setImageResource(
                    if (playbackInfo.isPlaying) {
                        DrawableIds.icPausePlayer
                    } else {
                        DrawableIds.icPlayPlayer
                    },
                )
                binding.buttonContainerPlayPause.contentDescription =
                    context.getString(
                        if (playbackInfo.isPlaying) {
                            StringIds2.playerPauseDescription
                        } else {
                            StringIds2.playerPlayDescription
                        },
                    )
            }
        }

        override fun onStreamQualityChanged() {
        }

        override fun setPlayerControlsListener(listener: PlayerControls.PlayerControlsListener) {
            this.playerControlsListener = listener
        }

        fun setPreviousButtonEnabled(enabled: Boolean) {
            ViewUtils.setDisabled(binding.buttonPlayPrev, !enabled)
        }

        // Returns early when called before initViews has bound the layout; initViews calls it
        // again at its end. The active state removes the top inset padding, and every other state
        // restores it.
        override fun setSleepTimerButtonState(state: TrackOptionsPresenter.SleepTimerButtonState) {
            if (!::binding.isInitialized) return
            if (state == TrackOptionsPresenter.SleepTimerButtonState.VISIBLE_ACTIVE) {
                binding.closeButton.setImageResource(DrawableIds.icSleepTimerActive)
                hideSleepTimerIcon()
            } else {
                binding.closeButton.setImageResource(DrawableIds.icSleepTimer)
                showSleepTimerIcon()
            }
        }

        override fun setVisible(visible: Boolean) {
        }

        // The connected and devices-available states both show the lyrics button, each tinted with
        // its own color. With no devices found, the button is removed from layout.
        override fun showConnectionState(appearance: SyladexDiscoveryController.SyladexConnectionState) {
            when (appearance) {
                SyladexDiscoveryController.SyladexConnectionState.connected -> {
                    binding.lyricsButton.colorFilter =
                        PorterDuffColorFilter(
                            ContextCompat.getColor(context, app.playback2.ColorIds.syladexConnected),
                            PorterDuff.Mode.SRC_IN,
                        )
                    binding.lyricsButton.visibility = View.VISIBLE
                }
                SyladexDiscoveryController.SyladexConnectionState.devicesAvailable -> {
                    binding.lyricsButton.colorFilter =
                        PorterDuffColorFilter(
                            ContextCompat.getColor(context, app.playback2.ColorIds.syladexAvailable),
                            PorterDuff.Mode.SRC_IN,
                        )
                    binding.lyricsButton.visibility = View.VISIBLE
                }
                SyladexDiscoveryController.SyladexConnectionState.noDevicesFound -> {
                    binding.lyricsButton.visibility = View.GONE
                }
            }
        }

        override fun showDevicesAvailable() {
            val intent =
                Intent(
                    context, SyladexDeviceListActivity::class.java,
                )
            context.startActivity(intent)
        }

        fun showAddToPlaylistButton() {
            binding.buttonAddToPlaylist.visibility = VISIBLE
        }

        // Uses the fragment manager shared through the companion object. When none has been set,
        // no dialog is shown and the callback is never invoked. The dialog starts from the stored
        // stream quality.
        override fun listenForQualityChanges(onStreamQualitySelected: (StreamQuality) -> Unit) {
            fragmentManager?.let {
                StreamQualityDialogFragment.showStreamQuality(it, preferencesManager.streamQuality, onStreamQualitySelected)
            }
        }

        // Reached from previousButton and from the presenter; does nothing until a listener has
        // been set.
        override fun closeMoodScreen() {
            onMinimizeClickedListener?.onMinimizeClicked()
        }

        // The cast and shuffle buttons swap: visible shows the cast button and hides shuffle, and
        // false does the reverse, with INVISIBLE holding the space. MediaRouterCallback can later
        // change the cast button's visibility on its own.
        fun setMediaRouteVisibility(
            visible: Boolean,
            isDiscoveryEnabled: Boolean,
        ) {
            syladexButtonController.setDiscoveryEnabled(isDiscoveryEnabled)
            mediaRouteButton.visibility = if (visible) VISIBLE else View.INVISIBLE
            binding.shuffleButton.visibility = if (visible) View.INVISIBLE else VISIBLE
        }

        // A null metadata leaves the favorite button unchanged.
        fun setFavoriteState(trackItem: TrackMetadata?) {
            if (trackItem != null) {
                binding.favoriteButton.setFavorite(Favorite(trackItem.trackId, FavoriteType.TRACK))
            }
        }

        fun resetSelectionState() {
            // Toggling the selected state animates the text marquee-like animation
            binding.textViewWorkTitle.apply {
                isSelected = false
                postDelayed({ isSelected = true }, 2000)
            }
            binding.textViewWorkPart.apply {
                isSelected = false
                postDelayed({ isSelected = true }, 2000)
            }
        }

        // Requires an AppCompatActivity context, or the cast throws.
        override fun showShareSheet(artist: Shareable) {
            (context as AppCompatActivity).share(artist)
        }

        // A null exception shows nothing.
        override fun onError(e: RetrofitException?) {
            e?.let { SnackbarCoordinator.displaySnackBar(SnackbarType.Error, it.getDisplayMessage(context)) }
        }

        // progress is a fraction of a duration in milliseconds. With duration 200000 and progress
        // 0.25, the elapsed label shows 50000 ms formatted, and the active bar receives 250.
        override fun setProgress(
            progress: Double,
            duration: Long,
            isSeekable: Boolean,
        ) {
            // The total time label is reformatted only when duration differs from the stored
            // value; a duration below 1 is stored and shown as 0.
            if (duration != lastPositionMs) {
                lastPositionMs = duration
                if (lastPositionMs < 1) {
                    lastPositionMs = 0
                }

                binding.durationText.text = DisplayUtils.formatDuration(lastPositionMs)
            }
            // A negative product clamps to 0. The label updates only when the result does not
            // exceed duration, so a progress of 1.2 leaves the previous elapsed text.
            val timeReached = (progress * lastPositionMs).toLong().coerceAtLeast(0)
            if (timeReached <= duration) {
                binding.artistText.text = DisplayUtils.formatDuration(timeReached)
            }

            // Seekable content shows the draggable seek bar. Otherwise a determinate loading bar
            // takes its place with the same value, progress times 1000.
            if (isSeekable) {
                binding.seekBar.progress = (1000 * progress).toInt()
                binding.seekBar.visibility = View.VISIBLE
                binding.loadingProgress.visibility = View.INVISIBLE
            } else {
                binding.loadingProgress.isIndeterminate = false
                binding.loadingProgress.progress = (1000 * progress).toInt()
                binding.loadingProgress.visibility = View.VISIBLE
                binding.seekBar.visibility = View.INVISIBLE
            }
        }

        fun hideAddToPlaylistButton() {
            binding.buttonAddToPlaylist.visibility = View.GONE
        }

        // The presenter receives the view on each attach, and onDetachedFromWindow disposes it, so
        // attach and detach stay paired.
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            presenter.attachView(this)
        }

        // Until the posted initViews has run there is no binding to adjust. The layout follows the
        // current resources configuration rather than newConfig.
        override fun onConfigurationChanged(newConfig: Configuration?) {
            super.onConfigurationChanged(newConfig)
            if (!layoutInflated) return
            applyOrientationLayout(resources.configuration.orientation)
        }

        // Presenter disposal and callback removal happen before the superclass call.
        override fun onDetachedFromWindow() {
            presenter.dispose()
            mediaRouterCallback?.let { mediaRouter.removeCallback(it) }
            super.onDetachedFromWindow()
        }

        // Shows the recommended tracks message on the root layout, and extraAction lets the
        // presenter record that the snackbar was shown.
        override fun onReset() {
            showSnackBarForRecommendedTracks(
                binding.rootLayout,
                context,
                context.resources.getString(StringIds2.recommendedTracksMessage),
                extraAction = { presenter.markRecommendedPlaybackSnackBarShown() },
            )
        }

        // With no devices found, the same fragment as the shuffle button is attached.
        override fun showNoDevicesFound() {
            openActivityForResult()
        }

        // Holds the button and the presenter directly, while the route count lives in PlayerUtils
        // and so is shared by every callback instance that updates it.
        class MediaRouterCallback(
            private val mediaRouteButton: MediaRouteButton,
            private val presenter: TrackOptionsPresenter,
        ) : MediaRouter.Callback() {
            /**
             * Stores the selected route's cast device, read from the route extras, in PlayerUtils;
             * unselecting a route clears it to null.
             */
            override fun onRouteSelected(
                router: MediaRouter,
                info: MediaRouter.RouteInfo,
            ) {
                Timber.d("onRouteSelected")
                PlayerUtils.setCastDevice(CastDevice.getFromBundle(info.extras))
            }

            override fun onRouteUnselected(
                router: MediaRouter,
                info: MediaRouter.RouteInfo,
            ) {
                Timber.d("onRouteUnselected: info=$info")
                PlayerUtils.setCastDevice(null)
            }

            /**
             * Counts added routes. Only the step from 0 to 1 shows the button and notifies the
             * presenter; later routes only raise the count.
             */
            override fun onRouteAdded(
                router: MediaRouter,
                routeInfo: MediaRouter.RouteInfo,
            ) {
                Timber.d("onRouteAdded")
                PlayerUtils.setRouteCount(PlayerUtils.getRouteCount() + 1)
                if (PlayerUtils.getRouteCount() == 1) {
                    presenter.onScreenResumed()
                    mediaRouteButton.visibility = View.VISIBLE
                }
            }

            /**
             * Hides the button with GONE only when the count reaches exactly 0.
             */
            override fun onRouteRemoved(
                router: MediaRouter,
                routeInfo: MediaRouter.RouteInfo,
            ) {
                Timber.d("onRouteRemoved")
                PlayerUtils.setRouteCount(PlayerUtils.getRouteCount() - 1)
                if (PlayerUtils.getRouteCount() == 0) {
                    mediaRouteButton.visibility = View.GONE
                }
            }
        }

        companion object {
            /**
             * Static, so one fragment manager is shared by every MaxiPlayerView instance until
             * setFragmentManager replaces or clears it.
             */
            private var fragmentManager: FragmentManager? = null

            /**
             * Sets the shared fragment manager used to show the stream quality picker.
             */
            fun setFragmentManager(fragmentManager: FragmentManager?) {
                this.fragmentManager = fragmentManager
            }
        }

        // Implemented by the host to minimize the player and set through
        // setOnMinimizeClickedListener.
        interface OnMinimizeClickedListener {
            fun onMinimizeClicked()
        }
    }
