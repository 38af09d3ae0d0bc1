/*
 * Loads one category type's items from the API page by page and exposes them as LiveData, with
 * failures sent as one-shot events on a subject. Each request subscribes on the io scheduler,
 * delivers on the ui scheduler, and is added to a composite that onCleared clears. The first
 * response replaces the list and later ones append to it. The cursor stored from each response
 * decides whether another page can be requested. The loading flag stops both public entry points
 * from starting a request while one is running.
 */
package com.fenrenex.app.features.browse.category.presentation.viewall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenrenex.app.common.data.model.ApiResult
import com.fenrenex.app.common.data.model.BrowseCategory
import com.fenrenex.app.common.data.model.BrowseCategoryItem
import com.fenrenex.app.common.data.model.Cursor
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.browse.BrowseFragment

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class ViewAllByCategoryViewModel(
    private val categoryItemType: String,
    private val fenrenexAPIService: FenrenexAPIService,
    private val schedulerProvider: BaseSchedulerProvider
) : ViewModel() {


    /**
     * Each event carries a handled flag, so that only the first claimIfNotHandled call returns
     * true and later subscribers can skip it.
     */
    sealed class Event(var handled: Boolean = false) {
        object InternetAvailable : Event()
        data class NetworkError(val onRetry: () -> Unit) : Event()
        data class RetrofitError(val exception: RetrofitException) : Event()

        fun claimIfNotHandled(): Boolean {
            val wasHandled = handled
            handled = true
            return !wasHandled
        }
    }

    /**
     * Stays null until the first response arrives; a null next value means no more pages.
     */
    private var nextCursor: Cursor? = null
    private val _loading = MutableLiveData<Boolean>()
    private val _items = MutableLiveData<List<BrowseCategory>>()
    internal val _eventChannel = PublishSubject.create<Event>()
    private val subscriptions = CompositeDisposable()

    val isLoading: LiveData<Boolean> = _loading
    val items: LiveData<List<BrowseCategory>> = _items
    val eventChannel: Observable<Event> = _eventChannel


    /**
     * Does nothing if a request is running or the list already has a value, so repeated calls
     * don't refetch.
     */
    fun loadFirstPageOfItems() {
        if (!isCurrentlyLoading() && !itemsAlreadyLoaded())
            loadItemsWithCursor(null)
    }

    /**
     * Before any response nextCursor is null, so this call is ignored until the first page has
     * loaded.
     */
    fun loadNextPageOfItems() {
        if (!isCurrentlyLoading() && !allItemsLoaded())
            loadItemsWithCursor(nextCursor?.next)
    }

    private fun isCurrentlyLoading(): Boolean = _loading.value == true

    private fun allItemsLoaded(): Boolean = nextCursor?.next == null

    private fun itemsAlreadyLoaded(): Boolean = _items.value != null

    /**
     * A null cursor requests the first page.
     */
    internal fun loadItemsWithCursor(cursor: String?) {
        subscriptions.add(
            fenrenexAPIService.getAllItemsByCategoryType(categoryItemType, cursor)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnSubscribe {
                        // This runs at subscription, before the response, so the loading guard
                        // takes effect at once.
                        _loading.value = true
                        _eventChannel.onNext(Event.InternetAvailable)
                    }
                    .subscribe({
                        // Loading is cleared and the cursor stored before _items is set, because
                        // setValue notifies observers at once and a next-page call from them must
                        // see both.
                        _loading.value = false
                        nextCursor = it.meta.cursor

                        val itemsWithMissingParameters = addMissingParameters(it, categoryItemType)

                        // Replaces the list when none exists yet; otherwise appends, e.g. 20 held
                        // items plus 10 new give 30.
                        if (isFirstPageResult()) _items.value =
                            itemsWithMissingParameters
                        else _items.value =
                            appendToExistingItems(itemsWithMissingParameters)
                    }, {
                        _loading.value = false
                        Timber.e(it, "error: ${it.localizedMessage}")
                        val retrofitException = it.asRetrofitException()
                        if (retrofitException.isNetworkError)
                            // Retry reloads the same cursor and calls loadItemsWithCursor
                            // directly, skipping the public guards.
                            _eventChannel.onNext(Event.NetworkError { loadItemsWithCursor(cursor) })
                        else _eventChannel.onNext(Event.RetrofitError(retrofitException))
                    })
        )
    }

   

    /**
     * The !! holds because this runs only after isFirstPageResult returned false.
     */
    private fun appendToExistingItems(itemsWithMissingParameters: List<BrowseCategoryItem>): List<BrowseCategory> =
        _items.value!! + itemsWithMissingParameters

    private fun isFirstPageResult() = _items.value == null

    /**
     * Stamps every item with the requested category type, then applies the title-as-name rule
     * below.
     */
    private fun addMissingParameters(
        items: ApiResult<BrowseCategoryItem>,
        categoryItemType: String
    ): List<BrowseCategoryItem> {
        var itemsWithMissingParameters = addCategoryTypeToItems(items, categoryItemType)

        // These categories come named by their title, which the list shows as the name; an item
        // without a title keeps its name.
        itemsWithMissingParameters = if (categoryItemType in BrowseFragment.CATEGORY_OTHERS)
            itemsWithMissingParameters.map {
                val itemTitle = it.title ?: it.name
                it.copy(name = itemTitle)
            }
        else itemsWithMissingParameters

        return itemsWithMissingParameters
    }

    private fun addCategoryTypeToItems(
        items: ApiResult<BrowseCategoryItem>,
        categoryItemType: String
    ) = items.results.map {
        it.copy(categoryType = categoryItemType)
    }

    /**
     * Clearing disposes running requests so their callbacks no longer update LiveData.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
    }
}
