/*
 * A tappable FrameLayout that starts radio-style playback for one playlist, album or recording,
 * handing the click to FreemiumRadioButtonPresenter and showing the presenter's progress and error
 * callbacks. The constructor injects dependencies, inflates the layout and reads the screen name
 * from XML. The host must call setRadioButtonContent before any click, because the presenter reads
 * freemiumRadioContent. Attaching to the window binds the presenter, and detaching clears its
 * pending requests.
 */
package com.fenrenex.app.ui.view.play_button

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fenrenex.app.R
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.player.MediaControllerHelper
import com.fenrenex.app.player.MediaControllerWrapper
import com.fenrenex.app.util.showErrorToast
import timber.log.Timber
import javax.inject.Inject

class FreemiumRadioButton : FrameLayout, FreemiumRadioButtonPresenter.View {

    @Inject
    lateinit var presenter: FreemiumRadioButtonPresenter

    @Inject
    lateinit var mediaControllerHelper: MediaControllerHelper

    @Inject
    override lateinit var mediaControllerWrapper: MediaControllerWrapper

    override lateinit var screenName: String

    override lateinit var freemiumRadioContent: FreemiumRadioContent

    /**
     * A non-null controller is passed to the injected wrapper, which the presenter later uses to
     * stop and start playback; assigning null only clears this field.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            value?.let {
                mediaControllerWrapper.bindMediaControllerCompat(value)
            }
        }

    /**
     * Each variant keeps the id of the item it wraps; the presenter sends that id to analytics and
     * picks how to get tracks by the variant type.
     */
    sealed class FreemiumRadioContent(val id: String) {
        class FromPlaylist(val playlist: Playlist) : FreemiumRadioContent(playlist.id)
        class FromRecording(val recording: Recording) : FreemiumRadioContent(recording.id)
        class FromAlbum(val album: Playlist) : FreemiumRadioContent(album.id)
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Injection has to come first, since the click listener and the attach callback below use
        // presenter and wrapper.
        this.context.createViewComponent().inject(this)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FreemiumRadioButton)

        try {
            inflate(context, R.layout.button_start_radio, this)

            // Reads index 0 of the FreemiumRadioButton styleable; the !! makes construction throw
            // unless the layout XML sets this attribute.
            screenName = attributes.getString(0)!!

        } finally {
            // Recycling in finally returns the TypedArray even when inflation or the read throws.
            attributes.recycle()
        }

        setOnClickListener { presenter.onPlayButtonClick() }
    }

    override fun showProgress() {
        findViewById<TextView>(R.id.label).visibility = View.GONE
        findViewById<ProgressBar>(R.id.radio_progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<TextView>(R.id.label).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.radio_progress).visibility = View.GONE
    }

    override fun showError(error: RetrofitException?) {
        Timber.e(error, "error while playing radio station")

        // A null error is only logged, so the user sees no toast.
        if (error != null) {
            if (error.isNetworkError) {
                context.showErrorToast(context.getString(R.string.error_operation_not_available_in_offline))
            } else {
                context.showErrorToast(context.getString(R.string.error_generic))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        // Pending API calls are dropped before the view leaves the window, so no callback reaches
        // a detached view.
        presenter.unbindView()
        super.onDetachedFromWindow()
    }

    fun setRadioButtonContent(freemiumRadioContent: FreemiumRadioContent) {
        this.freemiumRadioContent = freemiumRadioContent
    }
}
