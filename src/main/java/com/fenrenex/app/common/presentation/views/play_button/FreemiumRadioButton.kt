/*
 * A FrameLayout button that, when tapped, asks its injected presenter to start radio playback for
 * the FreemiumRadioContent it was given, and shows the presenter's progress and error callbacks.
 * The host must call setRadioButtonContent before the first click. The presenter is bound while
 * the view is attached to a window, and unbinding on detach disposes pending loads. Playback runs
 * through the injected MediaControllerWrapper, which the host binds to a session by assigning
 * mediaControllerCompat.
 */
package com.fenrenex.app.common.presentation.views.play_button

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper
import javax.inject.Inject
import timber.log.Timber

class FreemiumRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FreemiumRadioButtonPresenter.View {

    @Inject
    lateinit var presenter: FreemiumRadioButtonPresenter

    @Inject
    override lateinit var mediaControllerWrapper: MediaControllerWrapper

    @Inject
    lateinit var mediaControllerHelper: MediaControllerHelper

    override lateinit var screenName: String

    override lateinit var freemiumRadioContent: FreemiumRadioContent

    /**
     * A non-null controller is bound into mediaControllerWrapper; assigning null only clears this
     * field and makes no call on the wrapper.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(mediaControllerCompat) {
            field = mediaControllerCompat
            if (mediaControllerCompat != null) {
                mediaControllerWrapper.bindMediaControllerCompat(mediaControllerCompat)
            }
        }

    init {
        createViewComponent(context).inject(this)
        // The typed array is recycled in the finally block even if inflation or the read below
        // throws, and because that read uses !!, leaving the screen-name attribute out of the XML
        // makes construction fail.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FreemiumRadioButton)
        try {
            inflate(context, R.layout.button_start_radio, this)
            // The first attribute of the styleable holds the screen name
            screenName = attributes.getString(0)!!
        } finally {
            attributes.recycle()
        }
        setOnClickListener { presenter.onPlayButtonClick() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        // Unbinding first disposes the presenter's pending requests, so a result arriving after
        // detach never starts playback.
        presenter.unbindView()
        super.onDetachedFromWindow()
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

        // The toast text follows isNetworkError; a null error is only logged, with no toast.
        when (error?.isNetworkError) {
            true -> context.showErrorToast(context.getString(R.string.error_operation_not_available_in_offline))
            false -> context.showErrorToast(context.getString(R.string.error_generic))
            null -> Unit
        }
    }

    /**
     * This must run before the first click, because the presenter reads the lateinit
     * freemiumRadioContent. Only FromPlaylist changes the label, to the shuffle text and icon;
     * other types keep the layout's label, and switching away from a playlist does not restore it.
     */
    fun setRadioButtonContent(freemiumRadioContent: FreemiumRadioContent) {
        this.freemiumRadioContent = freemiumRadioContent
        when (freemiumRadioContent) {
            is FreemiumRadioContent.FromPlaylist -> {
                findViewById<TextView>(R.id.label).text = context.getString(R.string.shuffle_label)
                findViewById<TextView>(R.id.label).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shuffle, 0, 0, 0)
            }
            else -> Unit
        }
    }

    /**
     * id goes to analytics. The playlist, recording and album variants take it from their model,
     * while the two collection variants receive it directly.
     */
    sealed class FreemiumRadioContent(open val id: String) {
        class FromPlaylist(val playlist: Playlist) : FreemiumRadioContent(id = playlist.id)

        class FromRecording(val recording: Recording) : FreemiumRadioContent(id = recording.id)

        class FromAlbum(val album: Playlist) : FreemiumRadioContent(id = album.id)

        class FromCollectionTracks(override val id: String) : FreemiumRadioContent(id = id)

        class FromCollectionRecordings(override val id: String) : FreemiumRadioContent(id = id)
    }
}
