/*
 * Composer-radio button: a click asks the injected presenter to fetch and start radio playback,
 * and the presenter switches the button between its label and a spinner. It also follows a
 * MediaControllerCompat through a callback that keeps playbackState and trackMetaData current,
 * registered only while the view is attached to a window. Callers must call setHostViewInfo before
 * the first click, and the XML must supply the screen-name attribute.
 */
package com.fenrenex.app.common.presentation.views.play_button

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
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.player.PlaybackState
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper
import com.fenrenex.app.core.player.ui.controller.toPlaybackState
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import javax.inject.Inject

class ComposerRadioButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ComposerRadioButtonPresenter.View {

    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            // Unregistering from the previous controller first stops a replaced controller from
            // still updating this view.
            field?.unregisterCallback(mediaControllerCallback)
            field = value

            value?.let {
                // When not yet attached, registration is left to onAttachedToWindow, so the
                // callback is never registered twice.
                if (isAttachedToWindow) it.registerCallback(mediaControllerCallback)
                mediaControllerWrapper.bindMediaControllerCompat(it)
                // Pushes the controller's current state right away so playbackState and
                // trackMetaData are filled without waiting for a change; this must come after the
                // field assignment, because the callback reads mediaControllerCompat.
                mediaControllerCallback.onPlaybackStateChanged(it.playbackState)
            }
        }

    @Inject
    lateinit var mediaControllerHelper: MediaControllerHelper

    @Inject
    override lateinit var mediaControllerWrapper: MediaControllerWrapper

    @Inject
    lateinit var presenter: ComposerRadioButtonPresenter

    var playbackState: PlaybackState? = null

    var trackMetaData: TrackMetaData? = null

    override val elementName = "StartRadio"

    override lateinit var screenName: String
        private set

    lateinit var browseCategoryItemId: String
    lateinit var browseCategoryItemName: String

    init {
        // Injection must run first, because the click listener and the lifecycle methods use the
        // injected presenter.
        createViewComponent(context).inject(this)

        context.obtainStyledAttributes(attrs, R.styleable.ComposerRadioButton).apply {
            try {
                // Index 0 of the styleable picks the layout and falls back to button_start_radio.
                // The layout is inflated into this view, so it must contain the root, label and
                // radio_progress ids looked up later.
                val layout = getResourceId(0, R.layout.button_start_radio)
                LayoutInflater.from(context).inflate(layout, this@ComposerRadioButton, true)

                // Index 1 holds the screen name and must be set in XML; if it is missing, this
                // line throws.
                screenName = getString(1)!!
            } finally {
                recycle()
            }
        }

        findViewById<FrameLayout>(R.id.root).setOnClickListener {
            // Reads the values set by setHostViewInfo; a click before that call fails on the
            // uninitialized lateinit fields.
            presenter.onPlayClicked(browseCategoryItemId, browseCategoryItemName)
        }
    }

    var content: PlayButton.Content? = null

    fun setHostViewInfo(browseCategoryItemId: String, browseCategoryItemName: String) {
        this.browseCategoryItemId = browseCategoryItemId
        this.browseCategoryItemName = browseCategoryItemName
    }

    override fun showProgress() {
        findViewById<TextView>(R.id.label).visibility = View.GONE
        findViewById<ProgressBar>(R.id.radio_progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<TextView>(R.id.label).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.radio_progress).visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
        mediaControllerCompat?.registerCallback(mediaControllerCallback)
    }

    override fun onDetachedFromWindow() {
        // Unbinding first drops any in-flight radio request, so its result is never delivered to a
        // detached view.
        presenter.unbindView()
        mediaControllerCompat?.unregisterCallback(mediaControllerCallback)
        super.onDetachedFromWindow()
    }

    override fun showMessage(stringId: Int) {
        showErrorToast(context, context.getString(stringId))
    }

    override fun showError(error: RetrofitException?) {
        // A null error shows nothing; a network error shows the offline message and any other
        // error shows the generic one.
        error?.let {
            if (it.isNetworkError) {
                showErrorToast(context, context.getString(R.string.error_operation_not_available_in_offline))
            } else {
                showErrorToast(context, context.getString(R.string.error_generic))
            }
        }
    }

    fun attachPlaybackContent(content: PlayButton.Content) {
        this.content = content
    }

    private val mediaControllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            trackMetaData = mediaControllerHelper.getTrackMetaDataFromSessionMetadata(
                    mediaControllerCompat!!.metadata)
            playbackState = state.toPlaybackState()
        }
    }
}
