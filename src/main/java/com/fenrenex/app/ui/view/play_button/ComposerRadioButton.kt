/*
 * Shows a start-radio button that, when tapped, asks its presenter to fetch and start radio
 * playback for the host screen's item. Dependencies are injected in init from the view component.
 * Styled attributes pick the layout to inflate and supply screenName. The presenter is bound only
 * while the view is attached to a window; it drives showProgress, hideProgress and showError, and
 * reaches the player through mediaControllerWrapper. A MediaControllerCompat assigned from outside
 * feeds a callback that keeps trackMetaData and playbackState in step with the session.
 */
package com.fenrenex.app.ui.view.play_button

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fenrenex.app.R
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.player.MediaControllerHelper
import com.fenrenex.app.player.MediaControllerWrapper
import com.fenrenex.app.player.ui.PlaybackState
import com.fenrenex.app.player.ui.model.TrackMetaData
import com.fenrenex.app.util.showErrorToast
import javax.inject.Inject

/**
 * A start radio button.
 */
class ComposerRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ComposerRadioButtonPresenter.View {

    /**
     * Exposed through the View interface so the presenter can stop and start playback through this
     * view.
     */
    @Inject
    override lateinit var mediaControllerWrapper: MediaControllerWrapper
    @Inject lateinit var mediaControllerHelper: MediaControllerHelper

    @Inject lateinit var presenter: ComposerRadioButtonPresenter

    /**
     * Updates media controller; a non-null one gets the callback registered and is bound to the wrapper.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            // Unregisters from the previous controller before swapping, so only the current
            // controller updates trackMetaData and playbackState.
            field?.unregisterCallback(mediaControllerCallback)
            field = value
            value?.apply {
                registerCallback(mediaControllerCallback)
                mediaControllerWrapper.bindMediaControllerCompat(this)
                // Pushes the controller's current state, if it has one, at once, so trackMetaData and
                // playbackState are filled before any state change arrives.
                this.playbackState?.let { mediaControllerCallback.onPlaybackStateChanged(it) }
            }
        }

    var trackMetaData: TrackMetaData? = null
    var playbackState: PlaybackState? = null
    var content: PlayButton.Content? = null

    /**
     * Reads metadata through mediaControllerCompat with !!, so it relies on a controller being set
     * whenever it is invoked.
     */
    private val mediaControllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            trackMetaData = mediaControllerHelper.getTrackMetaDataFromSessionMetadata(mediaControllerCompat!!.metadata)
            playbackState = PlaybackState.fromPlaybackStateCompat(state)
        }
    }

    override val elementName = "StartRadio"

    override lateinit var screenName: String
        private set
    lateinit var browseCategoryItemId: String
    lateinit var browseCategoryItemName: String

    init {
        // Inject members
        context.createViewComponent().inject(this)

        // Index 0 of the styleable is the layout to inflate, defaulting to button_start_radio;
        // index 1 is the screen name.
        context.obtainStyledAttributes(attrs, R.styleable.ComposerRadioButton)
            .apply {
                try {
                    LayoutInflater.from(context).inflate(
                        getResourceId(0, R.layout.button_start_radio),
                        this@ComposerRadioButton, true
                    )
                    // The screen name attribute is required: if the XML leaves it out, getString
                    // returns null and the !! throws during construction.
                    screenName = getString(1)!!
                } finally {
                    // Inside finally, so the TypedArray is recycled even when inflating or reading
                    // fails.
                    recycle()
                }
            }

        val root = findViewById<FrameLayout>(R.id.root)

        // browseCategoryItemId and browseCategoryItemName are lateinit, so setHostViewInfo must be
        // called before the first tap or the click throws.
        root.setOnClickListener { presenter.fetchRadioPlaybackContent(browseCategoryItemId, browseCategoryItemName) }
    }

    fun setHostViewInfo(browseCategoryItemId: String, browseCategoryItemName: String) {
        this.browseCategoryItemId = browseCategoryItemId
        this.browseCategoryItemName = browseCategoryItemName
    }

    /**
     * Swaps the label for the spinner while a request runs; hideProgress reverses the swap.
     */
    override fun showProgress() {
        findViewById<TextView>(R.id.label)
            .apply { visibility = View.GONE }

        findViewById<ProgressBar>(R.id.radio_progress)
            .apply { visibility = View.VISIBLE }
    }

    override fun hideProgress() {
        findViewById<TextView>(R.id.label)
            .apply { visibility = View.VISIBLE }

        findViewById<ProgressBar>(R.id.radio_progress)
            .apply { visibility = View.GONE }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is bound on attach and unbound on detach, so presenter calls only reach an
        // attached view.
        presenter.bindView(this)
        mediaControllerCompat?.registerCallback(mediaControllerCallback)
    }

    override fun onDetachedFromWindow() {
        presenter.unbindView()
        mediaControllerCompat?.unregisterCallback(mediaControllerCallback)
        super.onDetachedFromWindow()
    }

    /**
     * A null error shows no toast; a network error shows the offline message, and any other error
     * shows the generic one.
     */
    override fun showError(error: RetrofitException?) {
        when {
            error?.isNetworkError == true -> {
                context.showErrorToast(context.getString(R.string.error_operation_not_available_in_offline))
            }
            error != null -> {
                context.showErrorToast(context.getString(R.string.error_generic))
            }
        }
    }

    fun attachPlaybackContent(content: PlayButton.Content) {
        this.content = content
    }
}
