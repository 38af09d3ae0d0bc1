/*
 * A toggle button for adding or removing one favorite. It leaves every decision to an injected
 * FavoriteButtonPresenter and only renders the check state, errors and snackbars that the
 * presenter asks for. setFavorite stores the presenter update as a pending action.
 * onAttachedToWindow attaches this view to the presenter and then runs that action.
 * onDetachedFromWindow detaches it, which cancels the presenter's running work.
 */
package com.fenrenex.player.ui.favorite_button

import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteStateChangeListener

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatToggleButton

import app.playback2.LayoutIds
import app.playback2.PlayButtonStyleable
import app.playback2.StringIds2

import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.shared.snackbar.showSnackBarForFavorites
import com.fenrenex.core.util.LocaleProvider
import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.ui.PlayersLayoutState
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.player.ui.PlayersLayout

import player.PlayerComponentProvider2

import limits.Presenter

import javax.inject.Inject

class FavoriteButton : AppCompatToggleButton, FavoriteButtonPresenter.FavoriteButtonView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        (context.applicationContext as PlayerComponentProvider2).playerEntryPoint(context).inject(this)
        enableInteraction()

        val typedArray = context.obtainStyledAttributes(attrs, PlayButtonStyleable.FavoriteButton)

        try {
            // The screenName attribute is required: if the layout omits it, the !! throws, and the
            // finally block still recycles the TypedArray.
            screenName = typedArray.getString(PlayButtonStyleable.FavoriteButton_screenName)!!
        } finally {
            typedArray.recycle()
        }
    }

    @Inject
    lateinit var presenter: FavoriteButtonPresenter

    @Inject
    lateinit var localeProvider: LocaleProvider

    /** Favorite update that is run once the view is attached to a window. */
    private var pendingAction: (() -> Unit)? = null

    override val screenName: String

    /**
     * Swaps in no-op listeners while a request runs. A click then has no effect beyond the
     * toggle's own check flip, which the presenter later corrects.
     */
    override fun disableInteraction() {
        isEnabled = false
        setOnCheckedChangeListener { _, _ -> }
        setOnClickListener { }
    }

    /**
     * Only the click listener is restored. The toggle flips isChecked itself before this listener
     * runs, and the presenter then confirms or reverts that state.
     */
    override fun enableInteraction() {
        isEnabled = true
        setOnClickListener {
            presenter.toggleFavorite()
        }
    }

    override fun onError(throwable: RetrofitException?) {
        // A null error shows nothing.
        throwable?.let { error ->
            SnackbarCoordinator.displaySnackBar(SnackbarType.Error, error.getDisplayMessage(context))
        }
    }

    fun setFavorite(favorite: Favorite) {
        if (isAttachedToWindow) {
            // Kept too, so that a reattach loads this favorite again rather than an older one.
            pendingAction = { presenter.setFavorite(favorite) }
            presenter.setFavorite(favorite)
        } else {
            // Deferred until the view is attached to a window.
            pendingAction = { presenter.setFavorite(favorite) }
        }
    }

    override fun showGenericError() {
        val message = context.getString(StringIds2.error_generic)
        SnackbarCoordinator.displaySnackBar(SnackbarType.Error, message)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view must be attached before the pending action runs, because the presenter's
        // callbacks use it. The action is never cleared, so each reattach reloads the status of
        // the last favorite set.
        presenter.attachView(this)
        // Run the deferred favorite update, if any.
        pendingAction?.invoke()
    }

    override fun onDetachedFromWindow() {
        // Detaching disposes the presenter's subscriptions before the view leaves the window.
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun showFavoriteSnackbar(favoriteType: FavoriteType, added: Boolean) {
        val contentView = rootView.findViewById<View>(android.R.id.content)
        val playersLayout = rootView.findViewById<PlayersLayout>(LayoutIds.players_layout)
        // When the window has no PlayersLayout, the snackbar is placed as if that layout were
        // CLOSED.
        val initialState = playersLayout?.state ?: PlayersLayoutState.CLOSED
        showSnackBarForFavorites(
            contentView!!,
            initialState,
            context,
            favoriteType,
            added,
            localeProvider
        )
    }

    override fun markUnchecked() {
        isChecked = false
    }

    fun setCollectionLimitListener(collectionLimitListener: Presenter) {
        presenter.setCollectionLimitListener(collectionLimitListener)
    }

    fun setFavoriteStateChangeListener(favoriteStateChangeListener: FavoriteStateChangeListener) {
        presenter.setFavoriteStateChangeListener(favoriteStateChangeListener)
    }

    override fun markChecked() {
        isChecked = true
    }
}
