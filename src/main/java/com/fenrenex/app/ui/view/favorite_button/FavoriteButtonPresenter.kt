/*
 * A presenter that drives a favorite toggle button by loading whether the attached favorite is in
 * the collection, then adding or removing it through the repository on click. bindView must come
 * first because view is lateinit, and onAttachedFavorite must come before clicks matter, since it
 * sets the favorite and starts the check that fills isFavorite. Add and remove requests run on the
 * io scheduler, deliver on the ui scheduler, and keep the button disabled until they end or are
 * disposed. On success the cached state flips, analytics is tracked and the optional listener is
 * told; on error the button shows the unchanged state and an offline error. Turning downloads on
 * runs the same add path.
 */
package com.fenrenex.app.ui.view.favorite_button

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.downloads.DownloadToggleChangeListener
import com.fenrenex.app.favorites.Favorite
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.favorites.FavoritesRepository
import com.fenrenex.app.model.Result
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import javax.inject.Inject

@PerView
class FavoriteButtonPresenter @Inject constructor(
        private val favoritesRepository: FavoritesRepository,
        private val analyticsTracker: BaseAnalyticsTracker,
        private val schedulerProvider: BaseSchedulerProvider
) : Presenter<FavoriteButtonPresenter.View>,
        DownloadToggleChangeListener {

    private lateinit var view: View

    private var favorite: Favorite? = null
    /**
     * Null means the collection state is unknown; it is set only by refreshFavoriteState or by a
     * successful toggle.
     */
    private var isFavorite: Boolean? = null

    private var toggleSubscription: Disposable? = null
    private var isAddedSubscription: Disposable? = null

    private var favoriteStateChangeListener: FavoriteStateChangeListener? = null

    override fun bindView(view: View) {
        this.view = view
    }

    /**
     * Disposing the toggle request also triggers driveButtonState's doOnDispose, which re-enables
     * the button.
     */
    override fun unbindView() {
        toggleSubscription?.dispose()
        isAddedSubscription?.dispose()
    }

    fun onButtonClicked() {
        // Cancels any running request so a late result cannot overwrite the state this click sets;
        // disposing also re-enables the button.
        toggleSubscription?.dispose()

        val favorite = this.favorite ?: return
        // Clicks are ignored until a favorite is attached and its collection state has been
        // loaded; the state check still running is cancelled only once a click goes ahead.
        val isFavorite = this.isFavorite ?: return
        isAddedSubscription?.dispose()

        val favId = favorite.id

        // The snackbar is shown before the request returns, so it reflects the requested state
        // even if the request later fails.
        val toggleFav = if (isFavorite) {
            view.displaySnackBar(favorite.type, false)
            favoritesRepository
                    .remove(favorite)
                    .compose(applySchedulers)
                    .compose(driveButtonState)
                    .subscribe(Consumer {
                        // An error Result leaves isFavorite at true, so the button is shown as
                        // favorite to match it.
                        if (it.isError) {
                            view.showAsFavorite()
                            view.showOperationIsNotAvailableInOfflineError()
                        } else {
                            this.isFavorite = false
                            // favId is captured before the request starts, while the type is read
                            // from the favorite attached when the result arrives.
                            analyticsTracker.trackRemovedItemFromCollection(favId, view.getScreenName(), this.favorite!!.type)
                            favoriteStateChangeListener?.onFavoriteStateChanged(this.isFavorite!!)
                        }
                    })
        } else {
            view.displaySnackBar(favorite.type, true)
            favoritesRepository
                    .add(favorite)
                    .compose(applySchedulers)
                    .compose(driveButtonState)
                    .subscribe(Consumer {
                        if (it.isError) {
                            view.showAsNoFavorite()
                            view.showOperationIsNotAvailableInOfflineError()
                        } else {
                            this.isFavorite = true
                            analyticsTracker.trackedAddedItemToCollection(favId, view.getScreenName(), this.favorite!!.type)
                            favoriteStateChangeListener?.onFavoriteStateChanged(this.isFavorite!!)
                        }
                    })
        }

        this.toggleSubscription = toggleFav
    }

    fun onAttachedFavorite(favorite: Favorite) {
        this.favorite = favorite
        // A toggle still running for the previous favorite is cancelled so its result cannot
        // change the new favorite's state.
        toggleSubscription?.dispose()
        refreshFavoriteState()
    }

    private fun refreshFavoriteState() {
        if (favorite == null) return
        isAddedSubscription?.dispose()
        isAddedSubscription = favoritesRepository
                .checkIfInCollection(favorite!!)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer {
                    if (it) {
                        isFavorite = true
                        view.showAsFavorite()
                    } else {
                        isFavorite = false
                        view.showAsNoFavorite()
                    }
                }, Consumer { Timber.w(it) })
    }

    fun setFavoriteStateChangeListener(favoriteStateChangeListener: FavoriteStateChangeListener) {
        this.favoriteStateChangeListener = favoriteStateChangeListener
    }

    // Turning on downloads also adds the item to the collection if it isn't there yet.
    override fun onDownloadToggleChanged(value: Boolean) {
        // This runs only when the state is known to be false; null (still loading) or true does
        // nothing. Here onButtonClicked always takes the add branch, and showAsFavorite updates
        // the button at once instead of waiting for the result.
        if (value && isFavorite == false) {
            onButtonClicked()
            view.showAsFavorite()
        }
    }

    private val applySchedulers = ObservableTransformer<Result<Any>, Result<Any>> {
        it.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
    }

    // Keeps the button disabled while an add/remove request is running.
    private val driveButtonState = ObservableTransformer<Result<Any>, Result<Any>> {
        // doOnTerminate covers success and error, and doOnDispose covers cancellation, so the
        // button is re-enabled on each way the request can end.
        it.doOnSubscribe { view.disableFavoriteButton() }
                .doOnDispose { view.enableFavoriteButton() }
                .doOnTerminate { view.enableFavoriteButton() }
    }

    interface View : Presenter.View {
        fun showAsFavorite()
        fun showAsNoFavorite()
        fun enableFavoriteButton()
        fun disableFavoriteButton()
        fun getScreenName(): String
        fun displaySnackBar(favoriteType: FavoriteType, isFavorite: Boolean)
        fun showOperationIsNotAvailableInOfflineError()
    }
}
