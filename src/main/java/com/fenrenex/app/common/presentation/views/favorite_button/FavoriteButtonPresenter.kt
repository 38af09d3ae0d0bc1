/*
 * Presents a collection toggle button for one attached favorite. It loads whether the item is
 * already in the collection, and then each click either removes it, or checks collection access
 * and adds it. Each outcome updates the view, analytics and the optional listeners. bindView must
 * come first because every path reads view. toggleSubscription holds the running add, remove or
 * access check, and isAddedSubscription holds the state query; each is disposed before it is
 * replaced so that stale results cannot overwrite newer state.
 */
package com.fenrenex.app.common.presentation.views.favorite_button

import com.fenrenex.app.common.data.downloads.view.DownloadToggleChangeListener
import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.model.Result
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.data.repository.FavoritesRepository
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.features.collection.usecase.CollectionLimitListener
import com.fenrenex.app.features.collection.usecase.GetCollectionAccess
import com.fenrenex.app.features.collection.usecase.GetCollectionAccessResult
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

@PerView
class FavoriteButtonPresenter @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val analyticsTracker: BaseAnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val getCollectionAccess: GetCollectionAccess,
) : Presenter<FavoriteButtonPresenter.View>, DownloadToggleChangeListener {

    /**
     * Set only by bindView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    private var favorite: Favorite? = null
    private var toggleSubscription: Disposable? = null
    private var isAddedSubscription: Disposable? = null
    private var collectionLimitListener: CollectionLimitListener? = null
    private var favoriteStateChangeListener: FavoriteStateChangeListener? = null

    /**
     * Stays null until checkIfInCollection first emits, and onButtonClicked returns early while it
     * is null, so clicks before the first load do nothing.
     */
    private var isInCollection: Boolean? = null

    private val disposables = CompositeDisposable()

    /**
     * Runs the repository call on the io scheduler and delivers results on the ui scheduler, where
     * view methods are called.
     */
    private val applySchedulers = ObservableTransformer<Result<Any>, Result<Any>> { upstream ->
        upstream
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * Keeps the button disabled while a request runs, and re-enables it when the stream terminates
     * or is disposed, so a cancelled request does not leave the button stuck.
     */
    private val driveButtonState = ObservableTransformer<Result<Any>, Result<Any>> { upstream ->
        val disableFavoriteButton = { view.disableFavoriteButton() }
        upstream
            .doOnSubscribe { disableFavoriteButton.invoke() }
            .doOnDispose { view.enableFavoriteButton() }
            .doOnTerminate { view.enableFavoriteButton() }
    }

    interface View : Presenter.View {
        val screenName: String

        fun showAsFavorite()

        fun showAsNoFavorite()

        fun disableFavoriteButton()

        fun enableFavoriteButton()

        fun showOperationIsNotAvailableInOfflineError()

        fun displaySnackBar(favoriteType: FavoriteType, isFavorite: Boolean)
    }

    override fun bindView(view: View) {
        this.view = view
    }

    /**
     * The add request is held only in toggleSubscription and not in disposables, so disposing
     * toggleSubscription here is what cancels it.
     */
    override fun unbindView() {
        toggleSubscription?.dispose()
        isAddedSubscription?.dispose()
        disposables.clear()
    }

    fun onButtonClicked() {
        // Disposing before the null checks cancels any pending operation even when this click is
        // then ignored.
        toggleSubscription?.dispose()

        val isInCollection = isInCollection ?: return
        val favorite = favorite ?: return
        // Cancels an in-flight state check so that its late result cannot undo the state this
        // click is about to set.
        isAddedSubscription?.dispose()
        val favoriteId = favorite.id

        if (isInCollection) {
            // The snackbar is shown before the removal completes; on a failed Result, the favorite
            // look is restored instead.
            view.displaySnackBar(favorite.type, isFavorite = false)
            toggleSubscription = favoritesRepository.remove(favorite)
                .compose(applySchedulers)
                .compose(driveButtonState)
                .subscribe({ result ->
                    if (!result.isError()) {
                        // The flag flips only on success, so after a failure the next click tries
                        // to remove again.
                        this.isInCollection = false
                        analyticsTracker.trackRemovedItemFromCollection(
                            favoriteId,
                            view.screenName,
                            favorite.type,
                        )
                        favoriteStateChangeListener?.onFavoriteStateChanged(false)
                    } else {
                        view.showAsFavorite()
                        view.showOperationIsNotAvailableInOfflineError()
                    }
                })
        } else {
            // Adding first checks the collection limit. This subscription is also held in
            // toggleSubscription, so a repeated click or a new favorite cancels it.
            val disposable = getCollectionAccess(favorite)
                .compose(schedulerProvider.applySingleDefaultSchedulers())
                .subscribe({ result ->
                    onCheckCollectionAccessResult(favorite, result)
                }, { error ->
                    Timber.e(error, "error while adding item to collection: $favorite")
                    // Reverts the button when the access check itself fails, as opposed to
                    // returning an Error result.
                    view.showAsNoFavorite()
                    view.showOperationIsNotAvailableInOfflineError()
                })
            toggleSubscription = disposable
            disposables.add(disposable)
        }
    }

    private fun onCheckCollectionAccessResult(
        favorite: Favorite,
        result: GetCollectionAccessResult,
    ) {
        // Unlimited adds without an access result, so success shows the snackbar. Limited passes
        // its result on to the limit listener instead. Full never adds the item; it reports to the
        // listener and resets the button.
        when (result) {
            is GetCollectionAccessResult.Unlimited -> addFavorite(favorite)
            is GetCollectionAccessResult.Limited -> addFavorite(favorite, result)
            is GetCollectionAccessResult.Full -> {
                collectionLimitListener?.onCollectionLimitResult(result)
                view.showAsNoFavorite()
            }
            is GetCollectionAccessResult.Error -> {
                view.showError(result.error.asRetrofitException())
            }
        }
    }

    /**
     * Replaces toggleSubscription with the add request, so a later click or a newly attached
     * favorite cancels the add rather than the finished access check.
     */
    private fun addFavorite(favorite: Favorite, accessResult: GetCollectionAccessResult? = null) {
        toggleSubscription = favoritesRepository.add(favorite)
            .compose(applySchedulers)
            .compose(driveButtonState)
            .subscribe({ result ->
                onAddFavoriteResult(result, favorite, accessResult)
            }, { error ->
                Timber.e(error, "error while adding favorite: ${favorite.id}")
                // Handles stream errors; a Result that carries an error is handled in
                // onAddFavoriteResult instead.
                view.showAsNoFavorite()
                view.showOperationIsNotAvailableInOfflineError()
            })
    }

    private fun onAddFavoriteResult(
        result: Result<*>,
        favorite: Favorite,
        accessResult: GetCollectionAccessResult?,
    ) {
        if (!result.isError()) {
            isInCollection = true
            val favoriteId = favorite.id
            analyticsTracker.trackedAddedItemToCollection(
                favoriteId,
                view.screenName,
                favorite.type,
            )
            // A Limited access result goes to the limit listener in place of the snackbar, so both
            // are never shown for the same add.
            if (accessResult != null) {
                collectionLimitListener?.onCollectionLimitResult(accessResult)
            } else {
                view.displaySnackBar(favorite.type, isFavorite = true)
            }
            favoriteStateChangeListener?.onFavoriteStateChanged(true)
        } else {
            view.showAsNoFavorite()
            view.showOperationIsNotAvailableInOfflineError()
        }
    }

    /**
     * Disposing the pending toggle stops a request for the previous item from changing state for
     * this one; refreshFavoriteState then reloads isInCollection.
     */
    fun onAttachedFavorite(favorite: Favorite) {
        this.favorite = favorite
        toggleSubscription?.dispose()
        refreshFavoriteState()
    }

    private fun refreshFavoriteState() {
        val favorite = this.favorite ?: return

        isAddedSubscription?.dispose()

        // On error, the state is only logged, so isInCollection and the button keep their previous
        // values.
        isAddedSubscription = favoritesRepository.checkIfInCollection(favorite)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ isAdded ->
                if (isAdded) {
                    isInCollection = true
                    view.showAsFavorite()
                } else {
                    isInCollection = false
                    view.showAsNoFavorite()
                }
            }) { error ->
                Timber.w(error)
            }
    }

    fun setFavoriteStateChangeListener(favoriteStateChangeListener: FavoriteStateChangeListener) {
        this.favoriteStateChangeListener = favoriteStateChangeListener
    }

    override fun onDownloadToggleChanged(value: Boolean) {
        // Acts only when downloading is switched on and the item is known to be outside the
        // collection. A null state is skipped, and so is the case where the item is already added.
        if (value && isInCollection == false) {
            onButtonClicked()
            // Shows the favorite look before the add finishes; a Full result or a failed add later
            // calls showAsNoFavorite to revert it.
            view.showAsFavorite()
        }
    }

    fun setCollectionLimitListener(collectionLimitListener: CollectionLimitListener) {
        this.collectionLimitListener = collectionLimitListener
    }
}
