/*
 * Shows a tappable radio button that hands every click to an injected FreemiumRadioPresenter. It
 * also acts as that presenter's view: it swaps between the title and a loading icon and reports
 * errors in a snackbar. Injection runs first in init, then the layout is inflated and the required
 * screenName attribute is read. The presenter is attached when the view enters a window and
 * disposed when it leaves. setRadioButtonContent must be called before anything reads
 * freemiumRadioContent, since that lateinit property has no default.
 */
package com.fenrenex.player.ui.playbutton

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import app.playback.FreemiumRadioContent
import app.playback2.DimenIds2
import app.playback2.DrawableIds
import app.playback2.LayoutIds
import app.playback2.PlayButtonStyleable
import app.playback2.StringIds2

import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.network.errors.RetrofitException
import views.ViewEntryPointProvider

import javax.inject.Inject

import media.session.MediaControllerPlayer
import media.session.MediaMetadataMapper

import timber.log.Timber

/**
 * Dependencies are injected in init, so the application context must implement
 * ViewEntryPointProvider or construction fails on the cast.
 */
class FreemiumRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), FreemiumRadioPresenter.FreemiumRadioView {

    @Inject
    lateinit var presenter: FreemiumRadioPresenter
    @Inject
    lateinit var mediaControllerHelper: MediaMetadataMapper
    /**
     * Injected through its setter because it overrides the view interface's property.
     */
    override lateinit var mediaControllerWrapper: MediaControllerPlayer
        @Inject set

    override lateinit var screenName: String
    override lateinit var freemiumRadioContent: FreemiumRadioContent

    /**
     * A non-null controller is passed on to the wrapper at once; assigning null only clears this
     * field and does not tell the wrapper.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            field?.let {
                mediaControllerWrapper.attachController(it)
            }
        }

    init {
        (context.applicationContext as ViewEntryPointProvider)
            .viewEntryPoint(context)
            .inject(this)

        val ta = context.obtainStyledAttributes(attrs, PlayButtonStyleable.FreemiumRadioButton)
        try {
            inflate(context, DimenIds2.freemiumRadioButton, this)
            // The !! throws if the layout omits the screenName attribute; the finally block still
            // recycles the TypedArray.
            screenName = ta.getString(PlayButtonStyleable.FreemiumRadioButton_screenName)!!
        } finally {
            ta.recycle()
        }

        setOnClickListener {
            presenter.play()
        }
    }

    /**
     * These initializers run after init because Kotlin runs initializers and init blocks in
     * declaration order, so the layout is already inflated here; above init, the lookup would find
     * nothing and fail the non-null type.
     */
    private val titleView: TextView = findViewById(LayoutIds.freemiumRadioTitle)
    private val iconView: View = findViewById(LayoutIds.freemiumRadioIcon)

    /**
     * While loading, the title is hidden and the icon shown; hideLoading reverses this.
     */
    override fun showLoading() {
        titleView.visibility = View.GONE
        iconView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        titleView.visibility = View.VISIBLE
        iconView.visibility = View.GONE
    }

    override fun onError(retrofitError: RetrofitException?) {
        Timber.d(retrofitError, "error while playing radio station")

        // A null error is only logged, with no snackbar; network errors get their own message.
        retrofitError?.run {
            if (retrofitError.isNetworkError) {
                SnackbarCoordinator.displaySnackBar(
                    SnackbarType.Error,
                    context.getString(StringIds2.radioNetworkError)
                )
            } else {
                SnackbarCoordinator.displaySnackBar(
                    SnackbarType.Error,
                    context.getString(StringIds2.radioError)
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is disposed before super so its work stops while the view is still being
        // detached.
        presenter.dispose()
        super.onDetachedFromWindow()
    }

    fun setRadioButtonContent(freemiumRadioContent: FreemiumRadioContent) {
        this.freemiumRadioContent = freemiumRadioContent
        // Only PlaylistRadio changes the title and its left drawable; every other kind keeps the
        // inflated layout's defaults.
        when (this.freemiumRadioContent) {
            is FreemiumRadioContent.PlaylistRadio -> {
                titleView.text = context.getString(StringIds2.playlistRadioTitle)
                titleView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.icPlaylistRadio, 0, 0, 0)
            }
            else -> {}
        }
    }
}
