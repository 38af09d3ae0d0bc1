/*
 * Keeps the favorite state behind a FavoriteButtonView. It loads whether the current Favorite is
 * favorited and toggles it through FavoritesRepository. Outcomes are reported to the view,
 * analytics, the optional listeners and an EventDispatcher. attachView must be called before
 * setFavorite, toggles or download events, because every callback dereferences the lateinit view.
 * Repository work subscribes on the io scheduler and delivers on the ui scheduler. Adding first
 * asks CollectionAccessProvider, which may block the add or report a limit after it.
 */
package com.fenrenex.player.ui.favorite_button

import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteStateChangeListener

import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import downloads.DownloadChangeListener

import app.base.RetrofitErrorCallback
import app.device.AnalyticsTracker
import app.favorites.FavoritesRepository
import app.navigation.action.Action
import events.EventDispatcher

import com.fenrenex.core.rxJava.Result
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType

import collectionaccess.CollectionAccessProvider
import collectionaccess.CollectionAccessResult

import limits.Presenter

import timber.log.Timber

class FavoriteButtonPresenter(
        private val favoritesRepository: FavoritesRepository,
        private val analyticsTracker: AnalyticsTracker,
        private val schedulerProvider: BaseSchedulerProvider,
        private val getCollectionAccess: CollectionAccessProvider,
        private val isDeviceOnlineUseCase: IsDeviceOnlineUseCase,
        private val eventDispatcher: EventDispatcher
) : DownloadChangeListener {

    interface FavoriteButtonView : RetrofitErrorCallback {
        fun disableInteraction()
        fun enableInteraction()
        val screenName: String
        fun showGenericError()
        fun showFavoriteSnackbar(favoriteType: FavoriteType, added: Boolean)
        fun markUnchecked()
        fun markChecked()
    }

    private lateinit var view: FavoriteButtonView
    private var favoriteDisposable: Disposable? = null
    private var favorite: Favorite? = null
    private var favoriteStateChangeListener: FavoriteStateChangeListener? = null
    private var collectionLimitListener: Presenter? = null
    private val disposables = CompositeDisposable()
    private var statusDisposable: Disposable? = null
    /**
     * The value is null until a status load succeeds, and toggles are ignored while it is null.
     * Failed loads leave it unchanged.
     */
    private var isFavorited: Boolean? = null

    private val schedulersTransformer = ObservableTransformer<Result<*>, Result<*>> { observable ->
            observable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
    }

    /**
     * Interaction is re-enabled on completion, on error and on dispose, so cancelling a request in
     * detachView or setFavorite does not leave the button disabled.
     */
    private val loadingTransformer = ObservableTransformer<Result<*>, Result<*>> { observable ->
        observable.doOnSubscribe {
            view.disableInteraction()
        }
        .doOnTerminate {
            view.enableInteraction()
        }
        .doOnDispose {
            view.enableInteraction()
        }
    }

    fun attachView(view: FavoriteButtonView) {
        this.view = view
    }

    /**
     * Cancels any toggle in flight for the previous favorite. refreshFavoriteStatus also cancels
     * the previous status load.
     */
    fun setFavorite(favorite: Favorite) {
        this.favorite = favorite
        favoriteDisposable?.dispose()
        refreshFavoriteStatus()
    }

    fun toggleFavorite() {
        // When offline, the status is reloaded so the check state the button flipped on click goes
        // back to the stored value.
        if (isDeviceOnlineUseCase.invoke()) retryFavoriteUpdate()
        else {
            // Offline: restore the current state and show an error
            refreshFavoriteStatus()
            view.showGenericError()
        }
    }

    fun setCollectionLimitListener(collectionLimitListener: Presenter) {
        this.collectionLimitListener = collectionLimitListener
    }

    fun setFavoriteStateChangeListener(favoriteStateChangeListener: FavoriteStateChangeListener) {
        this.favoriteStateChangeListener = favoriteStateChangeListener
    }

    override fun onDownloadStateChanged(downloaded: Boolean) {
        // A false value excludes both true and the unknown null. For example, a download of an
        // item that is not favorited starts an add, and the button shows checked at once.
        if (downloaded && isFavorited == false) {
            toggleFavorite()
            view.markChecked()
        }
    }

    fun detachView() {
        if (favoriteDisposable != null) {
            // Neither favorite nor isFavorited is reset, so a reattach can reload and toggle the
            // same item.
            favoriteDisposable!!.dispose()
        }
        if (statusDisposable != null) {
            statusDisposable!!.dispose()
        }
        // clear() keeps the composite usable after reattaching, unlike dispose().
        disposables.clear()
    }

    private fun addFavorite(favorite: Favorite, collectionLimit: CollectionAccessResult?) {

        val observable = favoritesRepository.addFavorite(favorite)
                .compose(schedulersTransformer)
                .compose(loadingTransformer)

        // Both an error Result and a thrown error uncheck the button and show the generic error.
        favoriteDisposable = observable.subscribe({ result ->
            handleToggleResult(result, favorite, collectionLimit)
        }, { e ->
            logAddError(favorite, e)
            view.markUnchecked()
            view.showGenericError()
        })
    }

    private fun handleToggleResult(
        result: Result<*>,
        favorite: Favorite,
        collectionLimit: CollectionAccessResult?,
    ) {
        if (!result.isError) {
            isFavorited = true
            analyticsTracker.trackFavoriteAdded(favorite.id, view.screenName, favorite.type)
            // A LimitResultCollection add reports its limit to the listener instead of showing the
            // added snackbar.
            if (collectionLimit != null) {
                collectionLimitListener?.onLimitResult(collectionLimit)
            } else {
                view.showFavoriteSnackbar(favorite.type, true)
            }
            notifyFavoriteStateChanged(isFavorite = true)
        } else {
            view.markUnchecked()
            view.showGenericError()
        }
    }

    private fun handleAddFailure(favorite: Favorite, result: CollectionAccessResult) {
        // NoLimit adds with no limit to report, and LimitResultCollection adds and then reports
        // its limit. LimitResultSingle skips the add entirely and unchecks the button.
        when (result) {
            is CollectionAccessResult.NoLimit -> addFavorite(favorite, null)
            is CollectionAccessResult.LimitResultCollection -> addFavorite(favorite, result)
            is CollectionAccessResult.LimitResultSingle -> {
                collectionLimitListener?.onLimitResult(result)
                view.markUnchecked()
            }
        }
    }

    private fun notifyFavoriteStateChanged(isFavorite: Boolean) {
        favoriteStateChangeListener?.onFavoriteStateChanged(isFavorite)
        // Action.Dismiss is dispatched after every successful add or remove.
        eventDispatcher.dispatch(Action.Dismiss)
    }

    private fun retryFavoriteUpdate() {
        favoriteDisposable?.dispose()
        // The properties are copied into locals so that the null checks smart-cast despite being
        // mutable.
        val isFavorited = isFavorited
        val favorite = favorite
        // Until both the status and a favorite are known, a toggle only cancels the previous
        // toggle and does nothing else.
        if (isFavorited != null && favorite != null) {
            // Only here, so that a toggle before the status has loaded leaves that load running.
            statusDisposable?.dispose()
            val id = favorite.id
            if (isFavorited) {
                // The removed snackbar is shown before the request finishes. On failure the button
                // is set checked again and the generic error is shown.
                view.showFavoriteSnackbar(favorite.type, false)

                val observable = favoritesRepository.removeFavorite(favorite)
                        .compose(schedulersTransformer)
                        .compose(loadingTransformer)

                favoriteDisposable = observable.subscribe { result ->
                        if (!result.isError) {
                            this.isFavorited = false
                            analyticsTracker.trackFavoriteRemoved(id, view.screenName, favorite.type)
                            notifyFavoriteStateChanged(isFavorite = false)
                        } else {
                            view.markChecked()
                            view.showGenericError()
                        }
                }
            } else {
                // Only the access check runs here. handleAddFailure then decides whether
                // addFavorite runs, and addFavorite replaces favoriteDisposable with the add
                // request.
                val firstPage = getCollectionAccess.collectionFor(favorite)
                        .compose(schedulerProvider.applySingleDefaultSchedulers())
                        .subscribe({ result ->
                            handleAddFailure(favorite, result)
                        }, { e ->
                            logCollectionError(favorite, e)
                            view.markUnchecked()
                            view.showGenericError()
                        })

                // Held as the toggle too, so that a repeated toggle or a new favorite cancels it.
                favoriteDisposable = firstPage
                disposables.add(firstPage)
            }
        }
    }

    private fun refreshFavoriteStatus() {
        // The call does nothing until setFavorite has supplied an item.
        val current = favorite ?: return
        statusDisposable?.dispose()
        statusDisposable = favoritesRepository.isFavoriteSingle(current)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ isFavorite ->
                    applyFavoriteStatus(isFavorite)
                }, { error ->
                    logStatusError(error)
                })
    }

    private fun applyFavoriteStatus(isFavorite: Boolean) {
        if (isFavorite) {
            isFavorited = true
            view.markChecked()
        } else {
            isFavorited = false
            view.markUnchecked()
        }
    }

    private fun logStatusError(throwable: Throwable) {
        // Status failures are logged at info level. Add and collection failures are logged at
        // debug level, with the favorite attached.
        Timber.i(throwable)
    }

    private fun logAddError(favorite: Favorite, throwable: Throwable) {
        Timber.d(throwable, "error while adding favorite: ${favorite.id}")
    }

    private fun logCollectionError(favorite: Favorite, throwable: Throwable) {
        Timber.d(throwable, "error while adding item to collection: $favorite")
    }
}
