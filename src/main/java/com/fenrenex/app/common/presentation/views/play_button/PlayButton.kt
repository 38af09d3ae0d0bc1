/*
 * The base class for views that start or toggle playback of a piece of content through a media
 * session. It gets its presenter and controller helpers by injection. It listens to the session's
 * playback state through a callback that is registered only while the view is attached. Each state
 * change goes to the subclass's renderState along with the attached Content. Clicks go to the
 * presenter, and network errors are logged and shown as a toast.
 */
package com.fenrenex.app.common.presentation.views.play_button

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.player.PlaybackState
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper
import com.fenrenex.app.core.player.ui.controller.toPlaybackState
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

abstract class PlayButton : FrameLayout, PlayButtonPresenter.View {

    @Inject override lateinit var mediaControllerWrapper: MediaControllerWrapper

    @Inject lateinit var presenter: PlayButtonPresenter
    @Inject lateinit var mediaControllerHelper: MediaControllerHelper

    /**
     * Both values are refreshed together by the controller callback and are read by subclasses
     * while rendering.
     */
    protected var playbackState: PlaybackState? = null
    protected var trackMetaData: TrackMetaData? = null

    override var content: Content? = null

    /**
     * Setting a controller registers the callback while attached, binds the wrapper and renders the
     * current state at once. Clicks are handled only after a controller has been set.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            // Unregistering the old controller first stops a replaced controller from still
            // calling into this view.
            field?.unregisterCallback(mediaControllerCallback)
            field = value
            if (value != null) {
                // If the view is not attached yet, onAttachedToWindow registers the callback
                // later.
                if (isAttachedToWindow) value.registerCallback(mediaControllerCallback)
                mediaControllerWrapper.bindMediaControllerCompat(value)
                // Calls the callback directly so the view shows the current state without waiting
                // for a change.
                mediaControllerCallback.onPlaybackStateChanged(value.playbackState)
                setOnClickListener { presenter.onButtonClicked() }
            }
        }

    fun attachPlaybackContent(content: Content) {
        this.content = content
        renderState(content)
    }

    private val mediaControllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // Metadata is read again on every state change. The !! holds because the callback is
            // registered or called only after a non-null controller has been set.
            trackMetaData = mediaControllerHelper.getTrackMetaDataFromSessionMetadata(mediaControllerCompat!!.metadata)
            playbackState = state.toPlaybackState()
            renderState(content)
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Injection happens in the base constructor, so the injected fields are ready before
        // subclass constructors inflate their layouts.
        createViewComponent(context).inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Presenter binding and callback registration follow the window lifetime, and detaching
        // undoes both before calling the superclass.
        presenter.bindView(this)
        mediaControllerCompat?.registerCallback(mediaControllerCallback)
    }

    override fun onDetachedFromWindow() {
        presenter.unbindView()
        mediaControllerCompat?.unregisterCallback(mediaControllerCallback)
        super.onDetachedFromWindow()
    }

    protected abstract fun renderState(content: Content?)

    override fun showError(error: RetrofitException) {
        Timber.e(error)
        showErrorToast(context, error.getDisplayMessage(context))
    }

    /**
     * Content supplies the data to play and decides whether the session's current track is its
     * own, which selects the active look in every subclass.
     */
    interface Content {
        fun getPlaybackDataObservable(): Observable<PlaybackData>
        fun matches(trackMetaData: TrackMetaData?): Boolean
    }

}
