/*
 * Base for play buttons that gets its presenter and metadata mapper from the application's entry
 * point, listens to a media session controller through MediaCallback, and asks subclasses to
 * redraw through updateContent whenever the bound content or the playback state changes. The
 * presenter is attached and the callback registered while the view is in a window, and both are
 * released on detach.
 */
package com.fenrenex.player.ui.playbutton

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.network.errors.RetrofitException
import views.ViewEntryPointProvider
import javax.inject.Inject
import media.session.MediaControllerPlayer
import media.session.MediaMetadataMapper
import app.playback.PlayerState
import app.playback.PlayerStateSource
import app.playback.TrackMetadata
import timber.log.Timber

abstract class BasePlayButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), PlayButtonPresenter.PlayButtonView {

    init {
        // The application object must implement ViewEntryPointProvider, or this cast throws
        // while the view is being constructed.
        val applicationContext = context.applicationContext
        (applicationContext as ViewEntryPointProvider).viewEntryPoint(applicationContext).inject(this)
    }

    @Inject
    lateinit var presenter: PlayButtonPresenter

    @Inject
    lateinit var mediaControllerHelper: MediaMetadataMapper

    abstract override val screenName: String

    abstract override val elementName: String

    override lateinit var mediaControllerWrapper: MediaControllerPlayer

    override var content: PlayerStateSource? = null

    /**
     * The throwable is logged even when it is null, but only a non-null one produces an error
     * snackbar.
     */
    override fun onError(throwable: RetrofitException?) {
        Timber.e(throwable)
        if (throwable != null) {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Error, throwable.getDisplayMessage(context))
        }
    }

    /**
     * The source is stored before redrawing because later playback callbacks redraw using content.
     */
    fun bindContent(playerStateSource: PlayerStateSource) {
        this.content = playerStateSource
        updateContent(playerStateSource)
    }

    /**
     * MediaCallback writes both fields and subclasses read them in updateContent; they stay null
     * until the first playback-state callback.
     */
    internal var trackMetaData: TrackMetadata? = null
    internal var playbackState: PlayerState? = null

    abstract fun updateContent(playerStateSource: PlayerStateSource?)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
        mediaControllerCompat?.registerCallback(mediaCallback)
    }

    override fun onDetachedFromWindow() {
        presenter.dispose()
        mediaControllerCompat?.unregisterCallback(mediaCallback)
        super.onDetachedFromWindow()
    }

    private val mediaCallback = MediaCallback(this)

    /**
     * The setter takes the callback off the previous controller and registers it on the new one
     * only when attached, since onAttachedToWindow covers the other case. It needs
     * mediaControllerWrapper to be initialised already. It then replays the controller's current
     * playback state so the button draws at once, and makes clicks subscribe to playback.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field?.unregisterCallback(mediaCallback)
            field = value
            value?.run {
                if (this@BasePlayButton.isAttachedToWindow) registerCallback(mediaCallback)
                mediaControllerWrapper.attachController(this)
                mediaCallback.onPlaybackStateChanged(playbackState)
                setOnClickListener { presenter.subscribeToPlayback() }
            }
        }
}
