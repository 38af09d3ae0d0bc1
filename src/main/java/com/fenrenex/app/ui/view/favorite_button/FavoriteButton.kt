/*
 * A toggle button that shows whether a favorite is set and forwards clicks to an injected
 * presenter, which drives the button back through callbacks such as showAsFavorite, showError and
 * displaySnackBar. The presenter is bound in onAttachedToWindow and unbound in
 * onDetachedFromWindow. A favorite given to attachFavorite goes to the presenter at once if the
 * view is attached, and again on every later attach.
 */
package com.fenrenex.app.ui.view.favorite_button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ToggleButton
import com.fenrenex.app.R
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.favorites.Favorite
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.player.ui.PlayersLayout
import com.fenrenex.app.util.LocaleProvider
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showSnackBarForFavorites
import javax.inject.Inject

class FavoriteButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ToggleButton(context, attrs, defStyleAttr), FavoriteButtonPresenter.View {

    private val screenName: String

    @Inject
    internal lateinit var presenter: FavoriteButtonPresenter

    @Inject
    internal lateinit var localeProvider: LocaleProvider

    // Deferred action, run once the view gets attached to the window
    private var invokeWhenAttachedToWindow: (() -> Unit)? = null

    init {
        // Injection runs first because enableFavoriteButton sets a click listener that reads the
        // lateinit presenter.
        createViewComponent(context).inject(this)

        enableFavoriteButton()

        val arrayAttrs = context.obtainStyledAttributes(attrs, R.styleable.FavoriteButton)
        try {
            // The screenName attribute is required: a layout that omits it makes the !! throw
            // during inflation, and the finally still recycles the typed array.
            screenName = arrayAttrs.getString(R.styleable.FavoriteButton_screenName)!!
        } finally {
            arrayAttrs.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding comes before the deferred favorite call, so the presenter already has this view
        // when it receives the favorite.
        presenter.bindView(this)
        invokeWhenAttachedToWindow?.invoke()
    }

    override fun onDetachedFromWindow() {
        presenter.unbindView()
        super.onDetachedFromWindow()
    }

    override fun getScreenName(): String = screenName

    override fun showError(error: RetrofitException) {
        showErrorToast(context, error.getDisplayMessage(context))
    }

    override fun showAsFavorite() {
        isChecked = true
    }

    override fun showAsNoFavorite() {
        isChecked = false
    }

    override fun disableFavoriteButton() {
        isEnabled = false
        // Both listeners become empty; enableFavoriteButton restores only the click listener, and
        // the checked-change listener stays empty.
        setOnClickListener {}
        setOnCheckedChangeListener { _, _ -> }
    }

    override fun enableFavoriteButton() {
        isEnabled = true
        setOnClickListener { presenter.onButtonClicked() }
    }

    fun setFavoriteStateChangeListener(favoriteStateChangeListener: FavoriteStateChangeListener) {
        presenter.setFavoriteStateChangeListener(favoriteStateChangeListener)
    }

    override fun showOperationIsNotAvailableInOfflineError() {
        val message = context.getString(R.string.error_operation_not_available_in_offline)
        showErrorToast(context, message)
    }

    override fun displaySnackBar(favoriteType: FavoriteType, isFavorite: Boolean) {
        val contentView = rootView.findViewById<View>(android.R.id.content)
        val playersLayout = rootView.findViewById<PlayersLayout>(R.id.players_layout)
        // A screen without a players layout has no player state, so the snack bar is given CLOSED.
        val state = playersLayout?.state ?: PlayersLayout.State.CLOSED
        showSnackBarForFavorites(contentView, state, context, favoriteType, isFavorite, localeProvider)
    }

    fun attachFavorite(favorite: Favorite) {
        if (isAttachedToWindow) {
            // Kept too, so that a reattach checks this favorite again rather than an older one.
            invokeWhenAttachedToWindow = { presenter.onAttachedFavorite(favorite) }
            presenter.onAttachedFavorite(favorite)
        } else {
            // Not attached yet, so the call waits for onAttachedToWindow, where it runs after the
            // presenter is bound.
            invokeWhenAttachedToWindow = { presenter.onAttachedFavorite(favorite) }
        }
    }
}
