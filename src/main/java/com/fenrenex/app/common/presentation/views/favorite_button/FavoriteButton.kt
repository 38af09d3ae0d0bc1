/*
 * A toggle button that shows whether an item is a favorite and lets the user change it. Clicks go
 * to an injected presenter, which sets the button's checked state, enabled state, error toasts and
 * snackbar through the View interface. The presenter is bound when the view attaches to a window
 * and unbound when it detaches. A favorite handed in before attachment is stored as a deferred
 * call and run once the view attaches.
 */
package com.fenrenex.app.common.presentation.views.favorite_button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatToggleButton
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showSnackBarForFavorites
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.player.ui.PlayersLayout
import com.fenrenex.app.core.utils.LocaleProvider
import com.fenrenex.app.features.collection.usecase.CollectionLimitListener
import com.fenrenex.models.ui.PlayersLayoutState
import javax.inject.Inject

class FavoriteButton : AppCompatToggleButton, FavoriteButtonPresenter.View {

	/**
	 * Holds the presenter call for the most recent favorite, and it is replayed on every attach to
	 * a window.
	 */
	private var invokeWhenAttachedToWindow: (() -> Unit)? = null

	@Inject
	internal lateinit var presenter: FavoriteButtonPresenter
	@Inject
	internal lateinit var localeProvider: LocaleProvider

	override val screenName: String

	constructor(context: Context) : this(context, null, 0)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(
		context: Context,
		attrs: AttributeSet?,
		defStyleAttr: Int
	) : super(context, attrs, defStyleAttr) {
		// Injection fills presenter and localeProvider before the click listener or any other
		// method can reach them.
		createViewComponent(context).inject(this)
		enableFavoriteButton()

		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FavoriteButton)
		screenName = try {
			// getString returns null when the first FavoriteButton attribute is unset, so the !!
			// makes that attribute required, and the finally block recycles the array either way.
			typedArray.getString(0)!!
		} finally {
			typedArray.recycle()
		}
	}

	fun attachFavorite(favorite: Favorite) {
		// When attached, the presenter is already bound, so it can be told right away.
		if (isAttachedToWindow) {
			// Kept too, so that a reattach checks this favorite again rather than an older one.
			invokeWhenAttachedToWindow = {
				presenter.onAttachedFavorite(favorite)
			}
			presenter.onAttachedFavorite(favorite)
		} else {
			invokeWhenAttachedToWindow = {
				presenter.onAttachedFavorite(favorite)
			}
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Binding comes before the replay so the presenter has a view to report to.
		presenter.bindView(this)
		invokeWhenAttachedToWindow?.invoke()
	}

	override fun onDetachedFromWindow() {
		presenter.unbindView()
		super.onDetachedFromWindow()
	}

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
		// The empty listeners drop the presenter callback, but enableFavoriteButton only restores
		// the click listener.
		setOnClickListener {}
		setOnCheckedChangeListener { _, _ -> }
	}

	override fun enableFavoriteButton() {
		isEnabled = true
		setOnClickListener { presenter.onButtonClicked() }
	}

	fun setFavoriteStateChangeListener(
		favoriteStateChangeListener: FavoriteStateChangeListener
	) {
		presenter.setFavoriteStateChangeListener(favoriteStateChangeListener)
	}

	fun setCollectionLimitListener(
			collectionLimitListener: CollectionLimitListener
	) {
		presenter.setCollectionLimitListener(collectionLimitListener)
	}

	override fun showOperationIsNotAvailableInOfflineError() {
		showErrorToast(context, context.getString(R.string.error_operation_not_available_in_offline))
	}

	override fun displaySnackBar(favoriteType: FavoriteType, isFavorite: Boolean) {
		val availableRootView = rootView.findViewById<View>(android.R.id.content)
		val playersLayout = rootView.findViewById<PlayersLayout>(R.id.players_layout)
		// With no players layout in the hierarchy, the state is treated as CLOSED.
		val layoutState = playersLayout?.state ?: PlayersLayout.State.CLOSED

		// Both enums are mapped by constant name, so valueOf throws if a name has no match in the
		// models enums.
		showSnackBarForFavorites(
			availableRootView, PlayersLayoutState.valueOf(layoutState.name), context,
			com.fenrenex.models.domain.FavoriteType.valueOf(favoriteType.name), isFavorite, localeProvider
		)
	}

}
