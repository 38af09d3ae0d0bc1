/*
 * Base for play buttons that injects a presenter and media controller helpers, listens to
 * MediaControllerCompat playback callbacks, and caches the current track metadata and playback
 * state for subclasses to render in renderState. Assigning mediaControllerCompat registers the
 * callback, binds the wrapper, renders the current state at once and routes clicks to the
 * presenter. Attaching to or detaching from the window binds or unbinds the presenter and
 * registers or unregisters the callback. Content passed to attachPlaybackContent is rendered
 * against the cached state.
 */
package com.fenrenex.app.ui.view.play_button

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.player.MediaControllerHelper
import com.fenrenex.app.player.MediaControllerWrapper
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.ui.PlaybackState
import com.fenrenex.app.player.ui.model.TrackMetaData
import com.fenrenex.app.util.showErrorToast
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

abstract class PlayButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayButtonPresenter.View {

    @Inject
    lateinit var presenter: PlayButtonPresenter
    @Inject
    override lateinit var mediaControllerWrapper: MediaControllerWrapper
    @Inject
    lateinit var mediaControllerHelper: MediaControllerHelper
    /**
     * The setter unregisters from the previous controller first, so a replaced controller no
     * longer drives this view.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(mediaControllerCompat) {
            field?.unregisterCallback(mediaControllerCallback)
            field = mediaControllerCompat
            if (mediaControllerCompat != null) {
                mediaControllerCompat.registerCallback(mediaControllerCallback)
                mediaControllerWrapper.bindMediaControllerCompat(mediaControllerCompat)
                // Invoked directly so the view shows the controller's current state without
                // waiting for the next change.
                mediaControllerCallback.onPlaybackStateChanged(mediaControllerCompat.playbackState)
                setOnClickListener { presenter.onButtonClicked() }
            }
        }

    override var content: Content? = null
    protected var trackMetaData: TrackMetaData? = null
    protected var playbackState: PlaybackState? = null

    init {
        // Runs in the base init, before any subclass init block, so injected fields are set when
        // subclasses initialise.
        createViewComponent(context).inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
        mediaControllerCompat?.registerCallback(mediaControllerCallback)
    }

    override fun onDetachedFromWindow() {
        presenter.unbindView()
        mediaControllerCompat?.unregisterCallback(mediaControllerCallback)

        super.onDetachedFromWindow()
    }

    private val mediaControllerCallback: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // Metadata is read again on every state change, so matches() compares against the
            // track loaded at that moment.
            trackMetaData = mediaControllerHelper.getTrackMetaDataFromSessionMetadata(mediaControllerCompat!!.metadata)
            playbackState = PlaybackState.fromPlaybackStateCompat(state)
            renderState(content)
        }
    }

    fun attachPlaybackContent(content: Content) {
        this.content = content
        renderState(content)
    }

    protected abstract fun renderState(content: Content?)

    override fun showError(error: RetrofitException) {
        Timber.e(error)
        context.showErrorToast(error.getDisplayMessage(context))
    }

    abstract override fun getElementName(): String

    /**
     * Something a button can play: matches says whether it is the given track, and
     * playbackDataObservable supplies its PlaybackData.
     */
    interface Content {
        fun matches(trackMetaData: TrackMetaData?): Boolean
        val playbackDataObservable: Observable<PlaybackData>
    }

}
